/*
 * Menu screen that binds four tappable rows plus a root layout and back container, colours them by
 * the saved theme, and sends each tap to another screen. onCreate must set the layout and call
 * ButterKnife.bind before changeTheme and init, because both use the bound fields and would hit
 * null otherwise. Two rows open the pilgrim guide through ActivityHelper with the codes 6 and 7.
 * The other two start HadithShowActivity and FavoriteListActivity directly with plain intents.
 */
package ir.evsavia.razavi.view.acquaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.BaseActivity;

public class ShowAcquaintList extends BaseActivity {
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.birthToEnd)
    LinearLayout birthToEnd;
    @BindView(R.id.debate)
    LinearLayout debate;
    @BindView(R.id.varse)
    LinearLayout varse;
    @BindView(R.id.li_favorite)
    LinearLayout favorite;
    private PrefSettings prefSettings;
    private FavoriteListFragment mFavoriteListFragment;

    /**
     * Application context set in onCreate; it is used for preference and colour lookups instead of
     * the activity itself.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_acquaint_list);
        ButterKnife.bind(this);
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        changeTheme();
        setTitle(getString(R.string.title_activity_SunToosM));
        init();
    }

    /**
     * A stored theme of exactly 1 selects the sad palette; any other value selects the normal one.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }
    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Full alpha of 255 restores the back container's background; the sad theme dims it to 60
        // of 255.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);

    }

    @Override
    public void performRequest() {

    }

    /**
     * Attaches one click listener per row; it is called from onCreate after binding, so every row
     * field is set here.
     */
    public void init(){

        birthToEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The integer handed to ActivityHelper is the only difference between this row and
                // the debate row below.
                ActivityHelper.startNewPilgirimGuidActivity(ShowAcquaintList.this, 6);
            }
        });

        debate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.startNewPilgirimGuidActivity(ShowAcquaintList.this, 7);

            }
        });

        varse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowAcquaintList.this, HadithShowActivity.class);
                startActivity(intent);
            }
        });

        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShowAcquaintList.this, FavoriteListActivity.class);
                startActivity(intent);

            }
        });
    }
}
