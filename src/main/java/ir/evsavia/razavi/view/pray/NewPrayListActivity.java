/*
 * Builds the prayer lists shown by the embedded NewPrayListFragment and connects the toolbar
 * search to it. onCreate reads two intent extras. With the category flag set, it shows one row per
 * top-level category; otherwise the category index picks a sub-array whose rows are tagged with
 * that index. A handler post also gathers top-level and sub-category rows into one list and hands
 * it to the fragment, whose search filters it. The search item appears only on the category
 * screen: a non-empty query goes to the fragment, and a cleared query restores the unfiltered
 * list.
 */
package ir.evsavia.razavi.view.pray;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.pray.viewmodel.NewPrayListViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewPrayListActivity extends BaseActivity {
    /**
     * True for the top-level category screen. onCreate sets it from the intent, and
     * onCreateOptionsMenu and the query listener read it again to pick the search visibility and
     * the list to restore.
     */
    public boolean isCategory = false;
    /**
     * Index into the pray_category array chosen by the caller, or -1 when the intent carries none.
     */
    public int whichCategory = -1;
    public static final String KEY_IS_CATEGORY = "KEY_IS_CATEGORY", KEY_WHICH_CATEGORY = "KEY_WHICH_CATEGORY";

    @BindView(R.id.rootView)
    ConstraintLayout rootView;
    @BindView(R.id.root_temp)
    LinearLayoutCompat root_temp;

    Context context;
    private NewPrayListFragment mFragment;
    private MenuItem mMenuItemSearch;
    private SearchView mSearchView;
    /**
     * Kept as fields so a cleared query can hand the same list back to the fragment: the rows of
     * one sub-category, the top-level rows, and every row combined for search.
     */
    private List<BaseRecyclerViewModel> modelList = new ArrayList<>(),modelListAllCategory=new ArrayList<>(),modelListCategory=new ArrayList<>();
    private String[] items;
    /**
     * KEY_SOORE_NAME is matched by the fragment against a row's text to open SooresListActivity
     * instead of a prayer viewer.
     */
    public static final String KEY_FAZILAT = "KEY_FAZILAT", KEY_ADEIYE = "KEY_ADEIYE", KEY_OTHER = "KEY_OTHER", KEY_SOORE = "KEY_SOORE", KEY_DAY = "KEY_DAY", KEY_SOORE_NAME = "قرآن کریم";
    /**
     * These values are compared with whichCategory and stored as the category of each row built
     * from the matching sub-array.
     */
    public static final int KEY_FAZILAT_POSITION = 0, KEY_ADEIYE_POSITION = 1, KEY_OTHER_POSITION = 2, KEY_SOORE_POSITION = 3, KEY_DAY_POSITION = 13;

    /**
     * A stored theme value of 1 selects the sad palette; any other value, including an unset one,
     * selects the normal palette.
     */
    private void changeTheme() {
        int theme = PrefSettings.getInstance(context).getAppTheme();

        if (theme != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha 255 leaves the root_temp background drawable opaque, while the sad theme's 60
        // makes it mostly transparent over the darker root colour.
        root_temp.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        rootView.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        root_temp.getBackground().setAlpha(60);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_pray_list);
        ButterKnife.bind(this);
         // The application context is kept because changeTheme needs it for preferences and
         // colours.
         context = getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        // The default is true, so an intent without this extra opens the top-level category
        // screen.
        isCategory = getIntent().getBooleanExtra(KEY_IS_CATEGORY, true);
        whichCategory = getIntent().getIntExtra(KEY_WHICH_CATEGORY, -1);
        // The fragment comes from the layout and must exist before any replaceModelsList or
        // cacheModelsList call below.
        mFragment = (NewPrayListFragment)getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Even with zero delay, the runnable runs on the main looper only after onCreate returns,
        // so the fragment's search cache is filled after its first visible list is set.
        handlerGetAllCategory.postDelayed(runnableGetAllCategory, 0);
        if (isCategory) {
            setTitle(R.string.title_activity_pray_list);
            String[] categories = getResources().getStringArray(R.array.pray_category);
            for (int i = 0; i < categories.length; i++) {
                // Category -1 marks a top-level row, which the fragment treats as opening another
                // list, with the row id becoming the next whichCategory. For example, tapping row
                // 1 reopens this activity with whichCategory 1.
                modelListCategory.add(new NewPrayListViewModel(i,categories[i], i,-1));
            }
            mFragment.replaceModelsList(modelListCategory);
        } else {
            // The day category takes its title from pray_category_2 at index 13; any other index
            // reads pray_category, so whichCategory 2 shows pray_category[2].
            setTitle(whichCategory == KEY_DAY_POSITION ? (getResources().getStringArray(R.array.pray_category_2)[whichCategory]):(getResources().getStringArray(R.array.pray_category)[whichCategory]));
            if (whichCategory == KEY_FAZILAT_POSITION) {
                items = getResources().getStringArray(R.array.pray_category_0);
                for (int i = 0; i < items.length; i++) {
                    modelList.add(new NewPrayListViewModel(i,items[i], i,KEY_FAZILAT_POSITION));
                }
            } else if (whichCategory == KEY_ADEIYE_POSITION) {
                items = getResources().getStringArray(R.array.pray_category_1);
                for (int i = 0; i < items.length; i++) {
                    modelList.add(new NewPrayListViewModel(i,items[i], i,KEY_ADEIYE_POSITION));
                }
            } else if (whichCategory == KEY_OTHER_POSITION) {
                items = getResources().getStringArray(R.array.pray_category_2);
                for (int i = 0; i < items.length; i++) {
                    modelList.add(new NewPrayListViewModel(i,items[i], i,KEY_OTHER_POSITION));
                }
            }else if (whichCategory == KEY_DAY_POSITION) {
                items = getResources().getStringArray(R.array.pray213);
                for (int i = 0; i < items.length; i++) {
                    modelList.add(new NewPrayListViewModel(i,items[i], i,KEY_DAY_POSITION));
                }
            }
            // For KEY_SOORE_POSITION the fragment receives no list here.
            if (whichCategory != KEY_SOORE_POSITION)
                mFragment.replaceModelsList(modelList);
        }
        // Runs after the fragment has set its own background in replaceModelsList, so the
        // activity's root and header colours follow the stored theme.
        changeTheme();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_selection, menu);

        // The shared menu's done action has no use on this screen, so it stays hidden.
        MenuItem item = menu.findItem(R.id.action_done);
        item.setVisible(false);
        mMenuItemSearch = menu.findItem(R.id.action_search);
        if (isCategory) {
            mMenuItemSearch.setVisible(true);
        } else
            mMenuItemSearch.setVisible(false);

        // The search view is configured only when the menu item provides one and the system search
        // service is available.
        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null)
            mSearchView = (SearchView)mMenuItemSearch.getActionView();
        if (mSearchView != null && searchManager != null) {
            mSearchView.setQueryHint(getString(R.string.action_search));
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            int options = mSearchView.getImeOptions();
            // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to a full-screen text
            // editor in landscape.
            mSearchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    // An empty query restores the list this screen started with, chosen by
                    // isCategory, instead of filtering the cache with an empty pattern.
                    if (!s.equals(""))
                        mFragment.searchPattern(s);
                    else {
                        mFragment.replaceModelsList(isCategory?modelListCategory:modelList);
                    }
                    return false;
                }
            });
            // If the fragment still holds a non-empty pattern, for example when the menu is
            // rebuilt, the search view is expanded and refilled with that text without submitting
            // it.
            String pattern = null;
            if (mFragment != null)
                pattern = mFragment.getSearchPattern();
            if (pattern != null && !pattern.isEmpty()) {
                mSearchView.setIconified(false);
                mSearchView.setQuery(pattern, false);
            }
            mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {
                @Override
                public boolean onClose() {
                    return false;
                }
            });
            mSearchView.setOnSearchClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void performRequest() {

    }
    /**
     * Created during activity construction on the main thread, so it posts to the main looper.
     */
    private Handler handlerGetAllCategory = new Handler();
    // Collects every prayer of all categories for the fragment's search
    private Runnable runnableGetAllCategory= new Runnable() {

        @Override
        public void run() {
            // Top-level rows are added with category -1, and the fragment's filter drops them
            // because it keeps only category 0 or above. Sub-category rows follow in the order 0,
            // 1, 2, then the day list.
            String[] categories = getResources().getStringArray(R.array.pray_category);
            for (int i = 0; i < categories.length; i++) {
                modelListAllCategory.add(new NewPrayListViewModel(i,categories[i], i,-1));
            }
            items = getResources().getStringArray(R.array.pray_category_0);
            for (int i = 0; i < items.length; i++) {
                modelListAllCategory.add(new NewPrayListViewModel(i,items[i], i,KEY_FAZILAT_POSITION));
            }
            items = getResources().getStringArray(R.array.pray_category_1);
            for (int i = 0; i < items.length; i++) {
                modelListAllCategory.add(new NewPrayListViewModel(i,items[i], i,KEY_ADEIYE_POSITION));
            }
            items = getResources().getStringArray(R.array.pray_category_2);
            for (int i = 0; i < items.length; i++) {
                modelListAllCategory.add(new NewPrayListViewModel(i,items[i], i,KEY_OTHER_POSITION));
            }
            items = getResources().getStringArray(R.array.pray213);
            for (int i = 0; i < items.length; i++) {
                modelListAllCategory.add(new NewPrayListViewModel(i,items[i], i,KEY_DAY_POSITION));
            }
            // The fragment keeps this list reference and filters it on each search.
            mFragment.cacheModelsList(modelListAllCategory);
        }
    };

}
