/*
 * Shows one prayer, chosen by intent extras, in PrayViewerFragment. setData builds array resource
 * names from the category and a two-digit id, finds the prayer and translation arrays by name, and
 * pairs their lines into rows. The options menu changes the fragment's three font sizes in steps
 * of 2 within fixed bounds. It also toggles translations, which rebuilds every row through
 * setData.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.pray.viewmodel.BasePrayRowViewModel;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowDescriptionViewModel;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewPrayViewerActivity extends BaseActivity {
    public static final String KEY_PRAY_ID = "KEY_PRAY_ID";
    public static final String KEY_PRAY_TITLE = "KEY_PRAY_TITLE", KEY_PRAY_CATEGORY = "KEY_PRAY_CATEGORY";
    private PrayViewerFragment mFragment;
    @BindView(R.id.img_back)
    LinearLayoutCompat img_back;

    @BindView(R.id.rootView)
    LinearLayoutCompat rootView;
    /**
     * Read from the intent with default 0; category 0 hides the translation toggle.
     */
    int category;
    Context context;
    /**
     * Starts true, so translations show on first display; the menu toggle flips it and calls
     * setData again.
     */
    boolean showTranslate = true;

    private void changeTheme() {
        int theme = PrefSettings.getInstance(context).getAppTheme();
        if (theme !=1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }    private void changeThemeNormal() {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }
    private void changeThemeSad() {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray_viewer);
        ButterKnife.bind(this);
         // The application context is kept because changeTheme needs it for preferences and
         // colours.
         context = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        mFragment = (PrayViewerFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
        String title = getIntent().getStringExtra(KEY_PRAY_TITLE);
         category = getIntent().getIntExtra(KEY_PRAY_CATEGORY,0);
        setTitle(title);
        setData();
        changeTheme();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pray, menu);

        MenuItem item = menu.findItem(R.id.action_show_translate);

        // Category 0 prayers offer no translation toggle.
        if (category==0) {
            item.setVisible(false);
        } else {
            item.setVisible(true);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i==R.id.action_decrease_font) {
            int[] fontSize = mFragment.getFontSizes();
            // The size drops only while all three sizes are above 14, so 16 becomes 14 and the
            // next tap does nothing.
            if (fontSize[0] > 14 && fontSize[1] > 14 && fontSize[2] > 14) {
                fontSize[0]-=2;
                fontSize[1]-=2;
                fontSize[2]-=2;
                mFragment.setFontSize(fontSize);
            }
            return true;
        } else if (i==R.id.action_increase_font) {
            int[] fontSize = mFragment.getFontSizes();
            // The bound is checked before adding, so 54 can still grow to 56, while 55 or more
            // blocks the step.
            if (fontSize[0] < 55 && fontSize[1] < 55 && fontSize[2] < 55) {
                fontSize[0] += 2;
                fontSize[1] += 2;
                fontSize[2] += 2;
                mFragment.setFontSize(fontSize);
            }
            return true;
        } else if (i==R.id.action_toggle_night_mode) {
            // The night mode item is consumed without any effect.
            return true;
        }
        else if(i==R.id.action_show_translate){
            // Only the icon and flag change here; setData then rebuilds the rows, and the call
            // continues to the superclass handler because no value is returned early.
            if(showTranslate) {
                showTranslate=false;
                item.setIcon(R.drawable.ic_sans_translate);
            }else{
                item.setIcon(R.drawable.ic_translate);
                showTranslate=true;
            }
            setData();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void performRequest() {

    }
    private int getResourceId(String pVariableName, String pResourcename) {
        try {
            // getIdentifier yields 0 for an unknown name; -1 comes back only if the lookup throws.
            return getApplicationContext().getResources().getIdentifier(pVariableName, pResourcename, getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
    private void setData(){
        int pray_id = getIntent().getIntExtra(KEY_PRAY_ID, -1);
        // Unlike onCreate, the category defaults to -1 here, so rows are built only when the
        // intent carries both the id and the category.
        int pray_category = getIntent().getIntExtra(KEY_PRAY_CATEGORY, -1);

        String[] pray ;
        // Starts empty, so with translations off the no-translation branch below is taken.
        String[] translate=new String[0];
        if (pray_id != -1 && pray_category != -1) {
            // Ids below 10 are zero-padded to two digits: category 1 with id 5 gives "pray105",
            // and id 12 gives "pray112".
            if (pray_id < 10) {
                pray = getResources().getStringArray(getResourceId("pray" + pray_category+ "0" + pray_id, "array"));
                if(showTranslate)
                    translate = getResources().getStringArray(getResourceId("translation" + pray_category+ "0" + pray_id, "array"));

            }
            else {
                pray = getResources().getStringArray(getResourceId("pray" + pray_category + pray_id, "array"));
                if(showTranslate)
                    translate = getResources().getStringArray(getResourceId("translation" + pray_category + pray_id, "array"));
            }

            List<BaseRecyclerViewModel> models = new ArrayList<>();
            BasePrayRowViewModel prayRowViewModel=null;
            // Lines are paired by index, so the translation array must be at least as long as the
            // prayer array. A non-empty prayer line makes a full row; an empty prayer line with a
            // translation makes a description row; a line where both are empty is skipped. For
            // prayer ["A","","B"] and translation ["a","n",""], the rows are A/a, description n,
            // then B with an empty translation.
            if(translate.length>0) {
                for (int i = 0; i < pray.length; i++) {

                    if (!pray[i].isEmpty())
                        prayRowViewModel= new PrayRowViewModel(i, pray[i], translate[i], i);
                    else if(!translate[i].isEmpty())
                        prayRowViewModel = new PrayRowDescriptionViewModel(i, translate[i], i);
                    else
                        continue;
                    models.add(prayRowViewModel);

                }
            } else {

                // Without translations, empty prayer lines are dropped, and each kept row keeps
                // its original index as its id and position.
                for (int i = 0; i < pray.length; i++) {
                    if (!pray[i].isEmpty()) {
                        models.add(new PrayRowViewModel(i, pray[i], "", i));
                    }
                }
            }
            // Each call replaces the fragment's whole list, which is why toggling translations
            // redraws the entire prayer.
            mFragment.replaceModelsList(models);
        }
    }
}
