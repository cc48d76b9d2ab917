/*
 * Loads the URL from the intent_url extra into a WebView with JavaScript and DOM storage turned
 * on, keeping link navigation inside the view. A progress bar shows while a page loads, and the
 * loaded page's title becomes the screen title. Without a URL the screen closes at once.
 */
package ir.evsavia.razavi.view.browser;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;

/** In-app browser: shows the page of the "intent_url" extra in a WebView; links open inside it, back goes back a page. */
public class BrowserActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "intent_url";

    private WebView webView;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's up arrow goes through onBackPressed, so it steps back through page history
        // before leaving the screen.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        progressBar = findViewById(R.id.progress_bar);
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that pages relying on scripts and local
        // storage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps clicked links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // A missing or blank title keeps the previous screen title.
                if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                    setTitle(view.getTitle());
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null || url.isEmpty()) {
            // Finishes before loadUrl, so a missing or empty extra never loads a page.
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
