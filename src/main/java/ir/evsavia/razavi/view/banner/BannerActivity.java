/*
 * Screen that shows a web page in a WebView with a toolbar and a back button. The page URL and an
 * optional title come from the intent extras, keyed by the two public constants.
 */
package ir.evsavia.razavi.view.banner;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

public class BannerActivity extends BaseActivity {

    public static final String EXTRA_BANNER_TITLE = "BannerActivity.EXTRA_BANNER_TITLE";
    public static final String EXTRA_BANNER_URL = "BannerActivity.EXTRA_BANNER_URL";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.banner_activity);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title is replaced only when the extra is present and non-empty; otherwise the
        // activity keeps its default title.
        if (getIntent().getStringExtra(EXTRA_BANNER_TITLE) != null && !getIntent().getStringExtra(EXTRA_BANNER_TITLE).isEmpty())
            setTitle(getIntent().getStringExtra(EXTRA_BANNER_TITLE));

        enableBackButton();

        String url = getIntent().getStringExtra(EXTRA_BANNER_URL);

        webView = (WebView) findViewById(R.id.BannerWebView);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    /**
     * Left empty, so this screen makes no request of its own.
     */
    @Override
    public void performRequest(){

    }
}
