/*
 * Shows one KnowEmamReza item passed in the launching Intent. Its title goes into the toolbar, and
 * its HTML content is rendered in a WebView after a style block that declares the IRANSans face
 * from the app assets. Colours follow the theme stored in PrefSettings. Two toolbar buttons scale
 * the WebView text zoom by 1.2, within bounds.
 */
package ir.evsavia.razavi.view.pilgrim_guide.view;

import android.content.Context;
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

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.KnowEmamReza;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

public class ActivityShowHtmlKnowEmam extends BaseActivity {


    /*******************************
     ******** Binding View  ********
     ******************************/
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.back_img)
    LinearLayout back_img;

    @BindView(R.id.webContent)
    WebView webContent;
    TextView toobartitle;
    /**
     * Taken from webContent at the end of onCreate; both zoom handlers read it.
     */
    WebSettings webSettings;

    /*********************************
     *********** Some Global Var *****
     ********************************/
    private final String fontStyle = "<style type='text/css'>@font-face{font-family:'IRANSans';" +
            "src:url('file:///android_asset/IRANSans(FaNum).ttf');font-weight:400}@font-face{font-family:'IRANSans';" +
            "src:url('file:///android_asset/IRANSans(FaNum).ttf');font-weight:700}</style>";
    private Context context;
    private KnowEmamReza knowEmam;

    /**
     * Any stored theme other than 1 takes the normal path; the sad one uses the darker colour and
     * lowers the back button background alpha from 255 to 60.
     */
    private void changeTheme() {
        // theme 1 is the sad theme
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        back_img.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        back_img.getBackground().setAlpha(60);
    }

    /*****************************
     **** Binding Listeners
     *****************************/
    @OnClick(R.id.action_decrease_font)
    public void ActionDecreaseFont(View v) {
        // Divides and truncates: from the default 100 the steps are 83, 69, 57 and 47, where the
        // test stops, so the lowest zoom lands a little under 50. Truncation also makes steps
        // uneven: 100 down to 83 and back up gives 99, not 100.
        int textZoom = webSettings.getTextZoom();
        if (textZoom > 50) {
            webSettings.setTextZoom((int) (textZoom / 1.2));
        }
    }

    @OnClick(R.id.action_increase_font)
    public void ActionIncreaseFont(View v) {
        // From 100 the steps are 120, 144 and 172, after which the test blocks further growth.
        int textZoom = webSettings.getTextZoom();
        if (textZoom < 150) {
            webSettings.setTextZoom((int) (textZoom * 1.2));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pilgrim_guide_content_activiy);
        ButterKnife.bind(this);
        context = getApplicationContext();

        // The caller must put the item under the key knowEmam.
        knowEmam = getIntent().getExtras().getParcelable("knowEmam");

        Toolbar toolbar = findViewById(R.id.tool_bar_layout);
        setSupportActionBar(toolbar);
        enableBackButton();

        toobartitle = toolbar.findViewById(R.id.name_chapter);
        toobartitle.setText(knowEmam.getTitle());

        changeTheme();

        String finalChapter = fontStyle + knowEmam.getContent();

        webContent.loadDataWithBaseURL("", finalChapter, "text/html", "UTF-8", "");
        webSettings = webContent.getSettings();
    }



    @Override
    public void performRequest() {

    }
}
