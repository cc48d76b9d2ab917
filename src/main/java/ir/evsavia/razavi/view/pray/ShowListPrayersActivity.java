/*
 * Shows the prayer categories in a list read from the local Repository, and swaps to a second list
 * of search results while the toolbar search box holds text. On create it binds views, applies one
 * of two colour themes from PrefSettings and shows loading. It then starts observing the parent
 * list and queues two background jobs. Next it reads four stored timestamps and asks the API for
 * prayer data newer than them, writing any result back through the Repository. The observed list
 * refills the main RecyclerView on each change, and the reply to job 124001 arrives on the main
 * thread as an event that stores hadith and verse data.
 */
package ir.evsavia.razavi.view.pray;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.HadithVersesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.GetHadithAndVerseJob;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.models.GetPrayAllNew;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.Tupple;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pray.adapters.ParentPrayListAdapter;
import ir.evsavia.razavi.view.pray.adapters.SubParentPrayListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowListPrayersActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView listParent;
    /**
     * Replaced by a new adapter on every fillRecyclerView call rather than updated in place.
     */
    ParentPrayListAdapter parentListAdapter;
    @BindView(R.id.recycler_viewSearch)
    RecyclerView recycler_viewSearch;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    Context context;
    private PrefSettings prefSettings;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.view_search)
    ConstraintLayout view_search;

    @BindView(R.id.view_list)
    LinearLayout view_list;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Both stay null until onCreateOptionsMenu runs, and mSearchView also stays null if the menu
     * has no search item or it has no action view.
     */
    private SearchView mSearchView;
    private MenuItem mMenuItemSearch;
    SubParentPrayListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soore_list_activity);
        // Binding must come before setAppBar and changeTheme, which use toolbar, root_layout and
        // img_back; called earlier those fields would still be null.
        ButterKnife.bind(this);
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);
        setAppBar();
        changeTheme();
        // The matching hideLoading is in fillRecyclerView, so loading ends when the observer first
        // delivers the parent list.
        showLoading();
        getParentList();
        // Request id 124001 is the id onMessageEvent checks for, so that handler stores this job's
        // hadith and verse data.
        JobManager.getInstance(getApplicationContext()).addJob(new GetHadithAndVerseJob(124001));

        // onMessageEvent acts only on 124001, so no response carrying this id is handled in this
        // class.
        JobManager.getInstance(getApplicationContext())
                .addJob(
                        new AddRateJob(
                                124002, ApiRequestType.SEE_HADITH, ""));
        // Runs after the local list is already being observed, so the screen fills from stored
        // data while the network refresh is still pending.
        getMaxTimePrayersAndCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_selection, menu);
        MenuItem menuItemDone = menu.findItem(R.id.action_done);
        // The shared menu also has a done action, which this screen hides, keeping only search.
        menuItemDone.setVisible(false);

        mMenuItemSearch = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null) {
            mSearchView = (SearchView) mMenuItemSearch.getActionView();
        }
        if (mSearchView != null && searchManager != null) {
            mSearchView.setQueryHint(getString(R.string.action_search));
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            int options = mSearchView.getImeOptions();
            // OR keeps whatever IME options the SearchView already had and adds the flag that
            // stops the keyboard from taking over the full screen in landscape.
            mSearchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

            SearchView.OnQueryTextListener textChangeListener = new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each non-empty change runs a fresh search. Clearing the box shows the main
                    // list again and calls getParentList to refill it.
                    if (!newText.equals("")) {
                        Log.e("search", newText);
                        getListSearch(newText);
                    } else {
                        view_search.setVisibility(View.GONE);
                        view_list.setVisibility(View.VISIBLE);
                        getParentList();
                    }
                    // Returning false leaves the SearchView's own default handling in place.
                    return false;
                }

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submit adds nothing, because results are already refreshed on every text
                    // change.
                    return false;
                }
            };
            mSearchView.setOnQueryTextListener(textChangeListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Theme value 1 picks the sad palette; every other value picks the normal one.
     */
    private void changeTheme(){
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();

        } else {
            changeThemeSad();

        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha 255 is fully opaque; the sad theme's 60 leaves the back button background at about
        // a quarter opacity (60/255).
        img_back.getBackground().setAlpha(255);

    }

    private void changeThemeSad(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void getMaxTimePrayersAndCategories() {
        // The Repository hands the four stored timestamps to fetchPrayerTimes as one Tupple.
        new Repository(this).getMaxTimes((Repository.Command<Tupple>) this::fetchPrayerTimes);
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.txt_Prayer));
    }

    private void fetchPrayerTimes(Tupple tp) {
        // Slots are read in the order chapter, inner chapter, dua, qala, matching the order of
        // getPrayAllNew's parameters. Each is cast to Long and unboxed, so a null slot would throw
        // NullPointerException.
        long prayChapterStamp = (Long) tp.first();
        long prayInnerChapterStamp = (Long) tp.second();
        long duaStamp = (Long) tp.third();
        long qalastamp = (Long) tp.forth();
        ApiClient.getInstance(getApplicationContext()).
                getPrayAllNew(prayChapterStamp, prayInnerChapterStamp, duaStamp, qalastamp).
                enqueue(new Callback<GetPrayAllNew>() {
                    @Override
                    public void onFailure(Call<GetPrayAllNew> call, Throwable t) {
                        // A failed call only prints the stack trace; the stored data and the shown
                        // list stay as they were.
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<GetPrayAllNew> call, Response<GetPrayAllNew> response) {
                        // Only a successful response with a body is written back; an error status
                        // or empty body leaves storage untouched.
                        if (response.isSuccessful() && response.body() != null) {
                            new Repository(ShowListPrayersActivity.this).updateAllPrayersNew(response.body().getResult());
                        }
                    }
                });
    }

    public void fillRecyclerView(List<PrayersCategories> items) {
        parentListAdapter = new ParentPrayListAdapter(context, items);
        listParent.setLayoutManager(new LinearLayoutManager(context));
        listParent.setAdapter(parentListAdapter);
        hideLoading();
    }

    @Override
    public void performRequest() {
    }

    /**
     * Row clicks are routed by Id: -10 opens a surah and any other value opens a sub-list. Long
     * clicks do nothing.
     */
    public void fillRecyclerViewSearch(List<PrayersCategories> items) {

        searchAdapter = new SubParentPrayListAdapter(context, items
                , new SubParentPrayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int Id, int sooreId, String sooreName) {
                if (Id == -10) { // is sorah
                    Intent i = new Intent(ShowListPrayersActivity.this.context, ShowSooreActivity.class);
                    // The Intent is started from the application context, not the activity, and
                    // Android needs FLAG_ACTIVITY_NEW_TASK for that.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("sooreID", sooreId);
                    i.putExtra("sooreName", sooreName);
                    // Flag 0 becomes last_position in ShowSooreActivity, so the surah opens at its
                    // first verse.
                    i.putExtra("flag", 0);
                    ShowListPrayersActivity.this.context.startActivity(i);

                } else {
                    Intent i = new Intent(ShowListPrayersActivity.this.context, ShowSubListPrayersActivity.class);
                    i.putExtra("Code", Id);
                    i.putExtra("Name", sooreName);
                    // Search true tells ShowSubListPrayersActivity that the list was opened from a
                    // search result. Unlike the surah branch, this one starts from the activity
                    // itself, so no new-task flag is needed.
                    i.putExtra("Search", true);
                    startActivity(i);
                }
            }
        }, new SubParentPrayListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int chapterId, String chapterName) {

            }
        });
        recycler_viewSearch.setLayoutManager(new LinearLayoutManager(context));
        recycler_viewSearch.setAdapter(searchAdapter);

    }

    public void getListSearch(String name) {
        view_search.setVisibility(View.VISIBLE);
        view_list.setVisibility(View.GONE);
        // The query runs directly on the calling thread, here the main thread through the text
        // listener, and its result fills a new search adapter at once.
        List<PrayersCategories> list = new Repository(context).GetAllPrayersAndQuran(name);
        fillRecyclerViewSearch(list);

    }

    public void getParentList() {
        // Each call registers another observer tied to this activity's lifecycle, and every
        // delivered list rebuilds the main adapter.
        new Repository(this).getParentList()
                .observe(this
                        , new Observer<List<PrayersCategories>>() {
                            @Override
                            public void onChanged(
                                    List<PrayersCategories> prayersCategories) {
                                fillRecyclerView(prayersCategories);
                            }
                        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getRequestId() == 124001) {
            // The cast assumes that an event with id 124001 is always a HadithVersesEvent. The
            // completion callback passed to updateAllHadithVerse is empty.
            new Repository(context).updateAllHadithVerse(((HadithVersesEvent) event).getHadithVerses(), result -> {});
        }
    }
}
