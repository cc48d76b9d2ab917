/*
 * Settings screen that colours itself by the stored app theme and hosts SettingsFragment. onCreate
 * binds views, loads PrefSettings and applies the theme. It wires the fragment so its first item
 * opens the theme dialog and any other item opens the azan dialog. Picking theme 0 or 1 saves it,
 * updates the fragment's theme label and repaints the status bar, background and back button alpha
 * in place.
 */
package ir.evsavia.razavi.view.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.azan.core.SelectAzanDialog;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.mainnew.ShowChangeThemeDialog;

public class SettingsActivity extends BaseActivity {

    /**
     * Package-private so SettingsActivity_ViewBinding can assign them when ButterKnife.bind runs
     * in onCreate.
     */
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    private Context context;
    private SettingsFragment mFragment;
    PrefSettings pref;

    /**
     * Any picked id is saved as both app theme and user theme and shown in the fragment, but only
     * ids 0 and 1 repaint and close the dialog; other ids leave it open.
     */
    private void ShowChangeThemeDialog() {
        ShowChangeThemeDialog dialogFragment = ShowChangeThemeDialog.newInstance();
        dialogFragment.setChangeTheme(pref.getAppTheme(), new ShowChangeThemeDialog.selectTheme() {
            @Override
            public void onItemClick(int itemId) {
                pref.setAppTheme(itemId);
                pref.setAppThemeUser(itemId);
                mFragment.setNameTheme();
                if (itemId == 0 || itemId == 1) {
                    changeTheme();
                    dialogFragment.dismiss();
                }
            }
        });

        dialogFragment.show(this.getSupportFragmentManager(), "ShowChangeThemeDialog");
    }

    private void changeTheme() {
        changeThemeStatusBar();
        Drawable iconBack = img_back.getBackground();
        iconBack.setAlpha(255);
        // Theme 1 selects the sad colours and every other value the normal ones; the alpha reset
        // above is lowered to 60 only in the sad branch.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            this.changeThemeNormal();
        } else {
            this.changeThemeSad();
        }

    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        Drawable iconBack = img_back.getBackground();
        iconBack.setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        Drawable iconBack = img_back.getBackground();
        // Alpha 60 of 255 leaves the back button background at roughly a quarter opacity.
        iconBack.setAlpha(60);
    }

    private void changeThemeStatusBar() {
        // setStatusBarColor needs API 21; the translucent flag is cleared and system bar
        // backgrounds are enabled so the colour is actually drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            //      Flags
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //      Status Bar Color
            window.setStatusBarColor(ContextCompat.getColor(this, pref.getAppTheme() == 0 ? R.color.colorPrimaryDark : R.color.colorSadPrimaryDark));
        }

    }


    private void reloaded() {
        Intent intent = new Intent(this, SettingsActivity.class);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        context = getApplicationContext();
        pref = PrefSettings.getInstance(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        // Runs after bind and the pref lookup because changeTheme uses both the bound views and
        // pref.
        changeTheme();

        mFragment = new SettingsFragment();

        mFragment.setInterface(new SettingsFragment.showDialog() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) ShowChangeThemeDialog();
                else {
                    new SelectAzanDialog().show(getSupportFragmentManager(), "azan");
                }
            }
        });

        // Uses the platform fragment manager, while the dialogs use the support manager.
        getFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commit();
    }

    @Override
    public void performRequest() {

    }
}
