/*
 * Shows a remote web page inside an activity with a toolbar back button and a background tinted by
 * the saved theme preference. onCreate inflates the layout, binds the three annotated view fields,
 * enables JavaScript, then init sets up the toolbar and theme and setData loads the page. Binding
 * must come before init, because the theme methods work on the bound views.
 */
package ir.evsavia.razavi.view.threeDimensionalPilgrimage;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

public class ThreeDimensionalPilgrimage extends BaseActivity {

    Context context;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.root_layout)
    ConstraintLayout layout_root;
    @BindView(R.id.back_img)
    LinearLayout back_img;

    private void changeTheme() {
        // Only theme value 1 selects the sad palette; any other value falls through to the normal
        // one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeSad() {
        layout_root.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Drawable alpha runs from 0 to 255, so 60 leaves the back button background at roughly a
        // quarter opacity, while the normal theme's 255 restores it fully.
        back_img.getBackground().setAlpha(60);

    }

    private void changeThemeNormal() {
        layout_root.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        back_img.getBackground().setAlpha(255);

    }

    private void init() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();


    }

    private void setData() {
        webView.loadUrl("https://tv.pilgrimage.example/VR/2/#s=pano11246");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_dimensional_pilgrimage);
        ButterKnife.bind(this);
        // context must be assigned before init, because changeTheme reads preferences and colours
        // through it.
        context = getApplicationContext();
        // JavaScript is switched on before setData calls loadUrl, so the page's scripts run from
        // the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        init();
        setData();

    }

    @Override
    public void performRequest() {

    }
}
