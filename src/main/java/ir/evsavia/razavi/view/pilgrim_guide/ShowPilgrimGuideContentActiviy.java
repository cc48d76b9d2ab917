/*
 * Displays one guide entry's HTML in a WebView with an embedded font style prepended. Title and
 * content come from a parcelable PilgrimGuideMapInfo extra when present, otherwise from plain
 * "title" and "content" string extras. When that map info marks the entry for the map, a button
 * opens HaramMap with it. Two buttons step the text zoom up or down by a factor of 1.2 within
 * fixed limits.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.haramMap.HaramMap;

public class ShowPilgrimGuideContentActiviy extends BaseActivity {
    TextView toobartitle;
    @BindView(R.id.webContent)
    WebView webContent;

    /**
     * Registers the IRANSans asset font for weights 400 and 700; it is prepended to the content so
     * the page can use that family.
     */
    private final String fontStyle = "<style type='text/css'>" +
            "@font-face{" +
            "font-family:'IRANSans';" +
            "src:url('file:///android_asset/IRANSans(FaNum).ttf');" +
            "font-weight:400" +
            "}" +
            "@font-face{" +
            "font-family:'IRANSans';" +
            "src:url('file:///android_asset/IRANSans(FaNum).ttf');" +
            "font-weight:700" +
            "}" +
            "</style>";

    private Context context;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.back_img)
    LinearLayout back_img;
    private PilgrimGuideMapInfo pilgrimGuideMapInfo;
    WebSettings webSettings;

    private void changeTheme() {
        if ((PrefSettings.getInstance(context).getAppTheme() == 1)) {
            changeThemeSad();
        } else {
            changeThemeNormal();
        }
    }

    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        back_img.getBackground().setAlpha(60);

    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        back_img.getBackground().setAlpha(255);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pilgrim_guide_content_activiy);
        ButterKnife.bind(this);

        context = getApplicationContext();

        // getExtras() must be non-null here; the map info itself may be absent and then the string
        // extras are used.
        pilgrimGuideMapInfo = getIntent().getExtras().getParcelable("pilgrimGuideMapInfo");

        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");

        Toolbar toolbar = findViewById(R.id.tool_bar_layout);
        setSupportActionBar(toolbar);

        enableBackButton();

        toobartitle = (TextView) toolbar.findViewById(R.id.name_chapter);
        toobartitle.setText(pilgrimGuideMapInfo != null ? pilgrimGuideMapInfo.getTitle() : title);

        changeTheme();

        // The style block is concatenated in front of the content, and the page is loaded with an
        // empty base URL and UTF-8 encoding.
        webContent.loadDataWithBaseURL("", fontStyle+ (pilgrimGuideMapInfo != null ? pilgrimGuideMapInfo.getContent() : content), "text/html", "UTF-8", "");
        webSettings = webContent.getSettings();

        // The map button is shown only when map info exists and its show-in-map flag is true;
        // otherwise it keeps its layout visibility.
        if (pilgrimGuideMapInfo != null && pilgrimGuideMapInfo.getShowInMap()) {
            findViewById(R.id.btnShowPlaceInMap).setVisibility(View.VISIBLE);
            ((MaterialButton) findViewById(R.id.btnShowPlaceInMap)).setText(getResources().getString(R.string.showPlaceInMap).replace("{place}", pilgrimGuideMapInfo.getTitle()));
            findViewById(R.id.btnShowPlaceInMap).setOnClickListener(view -> openHaramMap(view));
        }

    }

    private void openHaramMap(View v) {
        // Only map type 0 opens HaramMap; any other type makes the button do nothing.
        if (pilgrimGuideMapInfo.getMapType() == 0) {
            startActivity(new Intent(this, HaramMap.class).putExtra(HaramMap.PILGRIM_GUIDE, pilgrimGuideMapInfo));
        }
    }

    @OnClick(R.id.action_increase_font)
    public void ActionIncreaseFont(View view) {
        // Zoom grows by 1.2 and is truncated, and the check uses the value before scaling: from
        // 100 it goes 120, 144, then 172, since 144 is still below 150.
        int zoom = webSettings.getTextZoom();
        if (zoom < 150) {
            webSettings.setTextZoom((int) (zoom * 1.2));
        }
    }

    @OnClick(R.id.action_decrease_font)
    public void ActionDecreaseFont(View view) {
        // Zoom shrinks by 1.2 and is truncated: from 100 it goes 83, 69, 57, then 47, since 57 is
        // still above 50.
        int zoom = webSettings.getTextZoom();
        if (zoom > 50) {
            webSettings.setTextZoom((int) (zoom / 1.2));
        }
    }

    @Override
    public void performRequest() {

    }
}
