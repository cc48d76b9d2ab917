/*
 * Shows the privacy policy page in web views and tints the screen from the stored app theme. When
 * a network is available, a loading indicator is shown and the remote page loads into the
 * foreground web view, which becomes visible one second after the page finishes, when the
 * indicator is hidden. When offline, the bundled asset copy loads into the background web view and
 * no indicator is shown.
 */
package ir.evsavia.razavi.view.privacy;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    private Context context;

    private WebView backgroundWebView;
    private WebView foregroundWebView;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    private void changeTheme() {
        // A stored theme of 1 selects the sad palette; any other value selects the normal one.
        if(PrefSettings.getInstance(PrivacyActivity.this.context).getAppTheme() != 1) {
            changeThemeNormal();
        }
        else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(PrivacyActivity.this.context.getResources().getColor(R.color.colorPrimary));
        // An alpha of 255 makes the back button background fully opaque; the sad theme uses 60 of
        // 255.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(PrivacyActivity.this.context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Binding must run before changeTheme, which reads root_layout and img_back.
        ButterKnife.bind(this);
        // Context is set before changeTheme because that method reads preferences and resources
        // through it.
        context = getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        changeTheme();

        backgroundWebView = (WebView)findViewById(R.id.backgroundWebView);
        foregroundWebView = (WebView)findViewById(R.id.foregroundWebView);

        // A plain WebViewClient keeps page navigation inside the web view.
        backgroundWebView.setWebViewClient(new WebViewClient());
        foregroundWebView.setWebViewClient(new WebViewClient());

        performRequest();
    }

    @Override
    public void performRequest() {
        if(NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showLoading();

            foregroundWebView.loadUrl("https://app.shrine-app.example/privacy/privacy.html");

            // This client replaces the plain one set in onCreate, so only the foreground view gets
            // the reveal callback.
            foregroundWebView.setWebViewClient(new WebViewClient() {
                private void revealForegroundWebView() {
                    foregroundWebView.setVisibility(View.VISIBLE);
                    hideLoading();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The Handler posts to this thread's looper; after a 1000 ms delay the page is
                    // shown and loading hidden.
                    new Handler().postDelayed(() -> revealForegroundWebView(), 1000);
                }
            });
        }
        else {
            // Offline: show the bundled copy instead
            backgroundWebView.loadUrl("file:///android_asset/raw/privacy.html");
        }
    }
}
