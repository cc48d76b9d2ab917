/*
 * Shows the azan guide as a web page inside the app. onCreate inflates the layout, sets up the
 * toolbar, back button and title, and then ini() configures the WebView and loads a fixed remote
 * page.
 */
package ir.evsavia.razavi.view.azan.view;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.ActivityAzanGuideBinding;
import ir.evsavia.razavi.logic.base.BaseActivity2;

import kotlin.jvm.internal.Intrinsics;

public final class AzanGuideActivity extends BaseActivity2 {
    private ActivityAzanGuideBinding binding;

    /**
     * Must run after onCreate assigns binding; each read throws if binding is still null.
     */
    private final void ini() {
        ActivityAzanGuideBinding activityAzanGuideBinding = this.binding;
        if (activityAzanGuideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView = activityAzanGuideBinding.webView;
        Intrinsics.checkNotNullExpressionValue(webView, "binding.webView");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        activityAzanGuideBinding = this.binding;
        if (activityAzanGuideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebSettings settings = activityAzanGuideBinding.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "binding.webView.getSettings()");
        // JavaScript is enabled because the guide page is loaded and shown as a full web page.
        settings.setJavaScriptEnabled(true);
        ActivityAzanGuideBinding lastBinding = this.binding;
        if (lastBinding != null) {
            // The page address is fixed, so the guide content changes only when the remote page
            // changes.
            lastBinding.webView.loadUrl("https://app-api.example/azan-guide.html");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityAzanGuideBinding inflate = ActivityAzanGuideBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "ActivityAzanGuideBinding.inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate != null) {
            setContentView(inflate.getRoot());
            ActivityAzanGuideBinding activityAzanGuideBinding = this.binding;
            if (activityAzanGuideBinding != null) {
                setSupportActionBar(activityAzanGuideBinding.toolbar);
                enableBackButton();
                // The title is set after setSupportActionBar so it shows on the toolbar.
                setTitle(getString(R.string.azanGuide));
                // ini() is called last, after the layout and toolbar are set up, because it reads
                // the WebView from binding.
                ini();
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void performRequest() {

    }
}
