/*
 * Shows a paged, searchable and sortable two-column grid of cultural competitions, with a
 * horizontal row of special competitions above it. Data is requested through JobManager, and
 * results come back as EventBus events. onCreate wires the views, theme, sort spinner and both
 * adapters, then queues the first page. Scrolling, search text and the sort spinner all change the
 * shared pageNumber, txtSearch, sortColumn and sortType before calling
 * getListCulturalCompetitions. The two onMessageEvent handlers accept only events carrying this
 * screen's job id; they replace the lists when pageNumber is 0 and append otherwise.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.CulturalCompetitionListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.lists.GetCulturalCompetitionsJob;
import ir.evsavia.razavi.model.ListRequestModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.CulturalCompetitionAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.CulturalCompetitionSpacialAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowListCulturalCompetitions extends BaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Public static flag checked in onResume: when it is true, the current query is sent again
     * once and the flag is cleared. Nothing in this class sets it to true.
     */
    public static boolean isParticipation = false;
    /**
     * Tags the queued job; incoming ResponseEvent and ErrorEvent ids are compared against it, so
     * events for other jobs are ignored here.
     */
    private static final int JOB_ID_GET_Cultural_Competitions = 145001;
    @BindView(R.id.list_cultural_competition)
    RecyclerView listCulturalCompetition;
    @BindView(R.id.rc_special_competition)
    RecyclerView rc_special_competition;
    @BindView(R.id.placeholder_adapter)
    ShimmerFrameLayout placeHolderAdapter;
    @BindView(R.id.show_all)
    AppCompatTextView show_all;
    @BindView(R.id.spinner_sort)
    AppCompatSpinner spinnerSort;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    Context context;
    PrefSettings prefSettings;
    /**
     * Filled in place by onMessageEvent and handed to competitionAdapter at creation; every change
     * is followed by notifyDataSetChanged.
     */
    List<GetCulturalCompetition> culturalCompetitionList = new ArrayList<>();
    /**
     * Handed to spacialAdapter; it is filled only from responses for page 0.
     */
    List<GetCulturalCompetition> culturalCompetitionListSpacial = new ArrayList<>();
    /**
     * Two-column grid created in onCreate. The scroll listener reads its counts to detect the
     * bottom, so it must exist before fillCulturalCompetitions and checkScroll run.
     */
    GridLayoutManager layoutManager;
    CulturalCompetitionAdapter competitionAdapter;
    CulturalCompetitionSpacialAdapter spacialAdapter;
    /**
     * Item count at which the last next-page request was made, so repeated scroll callbacks at the
     * same bottom position don't request the same page twice.
     */
    private int preLast;
    private SearchView mSearchView;
    /**
     * Page index sent with each request; new searches and sorts reset it to 0, and reaching the
     * bottom of the list increments it.
     */
    private int pageNumber = 0;
    /**
     * Defaults equal spinner index 0; onItemSelected maps index 1 to (2,1) and index 2 to (1,1).
     */
    private int sortColumn = 2, sortType = 2;
    /**
     * Counts spinner selection callbacks so the first one can be skipped.
     */
    private int sortCount = 0;
    private String txtSearch = "";
    private MenuItem mMenuItemSearch;
    /**
     * Delayed search for non-empty text; every post first clears this handler, so at most one such
     * search is pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Delayed reload for cleared text, kept on a separate handler so clearing one handler's queue
     * doesn't cancel the other's runnable.
     */
    private Handler mHandler_empty = new Handler();

    @Override
    public void performRequest() {

    }

    private void changeTheme() {
        // Theme value 1 selects the dark palette; any other value uses the normal one. Both paths
        // touch bound views, so this must run after ButterKnife.bind.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 out of 255 dims the back button background for the dark palette.
        img_back.getBackground().setAlpha(60);
    }

    private void checkScroll() {
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // load the next page once the last item of a full page becomes visible
                int pageSize = 20;
                // Paging starts only after a full page of 20 is loaded; a first page with fewer
                // items never triggers another request.
                if (totalItemCount >= pageSize) {
                    // True when the last adapter item is on screen, e.g. first visible 14 + 6
                    // visible children == 20 total.
                    if ((pastVisibleItems + visibleItemCount) == totalItemCount) {

                        // Example: page 0 loads 20 items; reaching the bottom sets preLast to 20
                        // and requests page 1. Further callbacks at 20 are ignored until the list
                        // grows to 40.
                        if (preLast != pastVisibleItems + visibleItemCount) {
                            preLast = pastVisibleItems + visibleItemCount;
                            pageNumber += 1;

                            getListCulturalCompetitions();

                        }
                    }
                }
                super.onScrolled(listCulturalCompetition, dx, dy);
            }
        };
        // setOnScrollListener replaces any previously set listener rather than adding one.
        listCulturalCompetition.setOnScrollListener(scrollListener);
    }

    private void fillCulturalCompetitionSpacial() {

        spacialAdapter = new CulturalCompetitionSpacialAdapter(context, culturalCompetitionListSpacial);

        // Horizontal, non-reversed layout for the row of special competitions.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(ShowListCulturalCompetitions.this, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        rc_special_competition.setLayoutManager(layoutManager1);

        rc_special_competition.setAdapter(spacialAdapter);
        // Only the RecyclerView is shown here; the surrounding rl_top header is shown or hidden by
        // onMessageEvent.
        rc_special_competition.setVisibility(View.VISIBLE);
    }

    private void fillCulturalCompetitions() {

        // The adapter keeps the same list object that onMessageEvent later fills.
        competitionAdapter = new CulturalCompetitionAdapter(context, culturalCompetitionList, false);


        listCulturalCompetition.setLayoutManager(layoutManager);
        listCulturalCompetition.setAdapter(competitionAdapter);
    }

    /**
     * Snapshots the current page, search and sort state into a request and queues it. The result
     * arrives asynchronously through onMessageEvent, so callers must update the state fields
     * before calling. The loading indicator shown here is hidden by both event handlers.
     */
    private void getListCulturalCompetitions() {

        showLoading();

        ListRequestModel listRequestModel = new ListRequestModel();
        listRequestModel.setPageNumber(pageNumber);
        if (pageNumber == 0) {
            preLast = 0;
        }
        // Same size as the pageSize threshold in the scroll listener, so a full response is what
        // lets paging continue.
        listRequestModel.setPageSize(20);
        listRequestModel.setSearch(txtSearch);
        listRequestModel.setSortColumn(sortColumn);
        listRequestModel.setSortType(sortType);

        JobManager.getInstance(getApplicationContext()).addJob(new GetCulturalCompetitionsJob(JOB_ID_GET_Cultural_Competitions, listRequestModel));

    }

    /**
     * Runs each time the search item is selected and attaches the listeners to its action view.
     * The IME search key searches at once with trimmed text. Typing schedules a 1 s delayed search
     * for text of 2 or more characters, or a reload with empty text once the field is cleared;
     * one-character text schedules nothing.
     */
    private void searchMenu() {
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null) {
            mSearchView = (SearchView) mMenuItemSearch.getActionView();
        }
        if (mSearchView != null && searchManager != null) {
            mSearchView.setQueryHint(getString(R.string.action_search));
            final EditText searchEditText = mSearchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(getString(R.string.action_search));
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            int options = mSearchView.getImeOptions();
            // IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen extract editor
            // over the activity, for example in landscape.
            mSearchView.setImeOptions(options | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        txtSearch = searchEditText.getText().toString().trim();
                        pageNumber = 0;
                        getListCulturalCompetitions();
                    }
                    // Returning false lets the default editor action handling continue after the
                    // request is queued.
                    return false;
                }
            });

            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submission is handled by the editor action listener above, so this only
                    // defers to the default behaviour.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    if (!newText.equals("")) {
                        if (newText.length() >= 2) {
                            // Clearing pending runnables makes this a debounce: typing "abc"
                            // quickly posts three runnables, but only the last, carrying "abc",
                            // runs 1000 ms after the final keystroke. This path uses the untrimmed
                            // text.
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("search", newText);
                                    txtSearch = newText;
                                    pageNumber = 0;
                                    getListCulturalCompetitions();
                                }
                            }, 1000);
                        }
                    } else {
                        mHandler_empty.removeCallbacksAndMessages(null);
                        mHandler_empty.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing the field restores the unfiltered list from page 0.
                                txtSearch = "";
                                pageNumber = 0;
                                getListCulturalCompetitions();
                            }
                        }, 1000);
                    }


                    return false;
                }
            });
        }
    }

    private void setAppBar() {
        setTitle(getString(R.string.title_CulturalCompetition));
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    /**
     * Retry callback passed to showError; it resends the request with unchanged state, so the page
     * that failed is requested again.
     */
    private void reloadList(View view) {
        getListCulturalCompetitions();
    }

    /**
     * Spinner entries come from R.array.filter_cultural; their order must match the index mapping
     * in onItemSelected.
     */
    public void addItemsOnSpinner() {
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(this,
                        R.array.filter_cultural, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinnerSort.setAdapter(adapter);
        addListenerOnSpinnerItemSelection();
    }

    public void addListenerOnSpinnerItemSelection() {
        spinnerSort.setOnItemSelectedListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_show_cultural_competition);


        // The application context is used for preferences, resources and both adapters.
        context = getApplicationContext();
        // Binding must come first, because every following setup step touches bound views.
        ButterKnife.bind(this);
        prefSettings = PrefSettings.getInstance(context);

        setAppBar();

        changeTheme();

        addItemsOnSpinner();

        // Created before fillCulturalCompetitions and checkScroll, which both depend on it.
        layoutManager = new GridLayoutManager(context,2);

        // Queues page 0 with the default sort and empty search.
        getListCulturalCompetitions();

        fillCulturalCompetitions();

        fillCulturalCompetitionSpacial();

        checkScroll();
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Restyles the spinner's selected text, then turns the chosen index into sort settings and
     * reloads from page 0. If the spinner has no child view yet, the cast throws; the exception is
     * caught and sortCount++ is also skipped, so that call is not counted.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        try {

            ((TextView) adapterView.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.text_color));
            ((TextView) adapterView.getChildAt(0)).setTypeface(Utils.setTypeFaceBold(context));

            // the first call comes from the spinner's initial selection, not from the user
            if (sortCount > 0) {
                // Index 0 = (2,2), 1 = (2,1), 2 = (1,1); any other index changes nothing but still
                // refreshes the adapter.
                if (i == 0) {
                    pageNumber = 0;
                    sortColumn = 2;
                    sortType = 2;
                    getListCulturalCompetitions();

                } else if (i == 1) {
                    pageNumber = 0;
                    sortColumn = 2;
                    sortType = 1;
                    getListCulturalCompetitions();

                } else if (i == 2) {
                    pageNumber = 0;
                    sortColumn = 1;
                    sortType = 1;
                    getListCulturalCompetitions();

                }
                // Redraws the current items immediately; the newly sorted data arrives later
                // through onMessageEvent.
                competitionAdapter.notifyDataSetChanged();
            }
            sortCount++;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        hideLoading();
        if (responseEvent.getJobId() == JOB_ID_GET_Cultural_Competitions) {
            GetCulturalCompetitionModel competitionModel = ((CulturalCompetitionListEvent) responseEvent).getResult();

            if (competitionModel.getCompetitionModels().getCulturalCompetitionsAll().size() > 0) {
                // Page 0 means a new query, so the old results are dropped before the new ones are
                // appended.
                if (pageNumber == 0) {
                    culturalCompetitionList.clear();
                    culturalCompetitionListSpacial.clear();
                    listCulturalCompetition.scrollToPosition(0);
                }

                culturalCompetitionList.addAll(competitionModel.getCompetitionModels().getCulturalCompetitionsAll());
                competitionAdapter.notifyDataSetChanged();
                listCulturalCompetition.setVisibility(View.VISIBLE);
                // Errors while swapping the shimmer placeholder for the list are caught and only
                // printed.
                try {

                    placeHolderAdapter.stopShimmer();
                    placeHolderAdapter.setVisibility(View.GONE);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Special items are taken only from the first page; later pages never change that
                // row.
                if (pageNumber == 0) {
                    if (competitionModel.getCompetitionModels().getCulturalCompetitionsSpacial().size() > 0) {
                        culturalCompetitionListSpacial.addAll(competitionModel.getCompetitionModels().getCulturalCompetitionsSpacial());
                    }
                }

                // The header rl_top is hidden when there are no special items, e.g. after a search
                // whose first page has none.
                if (culturalCompetitionListSpacial.size() > 0) {
                    rl_top.setVisibility(View.VISIBLE);
                } else {
                    rl_top.setVisibility(View.GONE);
                }
                spacialAdapter.notifyDataSetChanged();

            } else {
                // An empty response shows a toast only while a search is active.
                if (!txtSearch.equals("")) {
                    placeHolderAdapter.stopShimmer();
                    longToast(R.string.toast_empty_list_competition);
                }

                // An empty first page clears both lists, so earlier results aren't shown for the
                // new query. An empty later page leaves the lists as they are, with pageNumber
                // already advanced.
                if (pageNumber == 0) {
                    culturalCompetitionList.clear();
                    culturalCompetitionListSpacial.clear();
                    competitionAdapter.notifyDataSetChanged();
                    spacialAdapter.notifyDataSetChanged();
                    listCulturalCompetition.scrollToPosition(0);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getError().printStackTrace();

        if (errorEvent.getJobId() == JOB_ID_GET_Cultural_Competitions) {
            hideLoading();
            // The retry action calls reloadList, which resends the same request.
            showError(context, errorEvent.getError(), root_layout, view -> reloadList(view));
            Log.e("ShowList==", errorEvent.getError().toString());
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // Stored so searchMenu can read the SearchView; searchMenu runs again on every
            // selection.
            mMenuItemSearch = item;
            searchMenu();
        } else if (id == R.id.action_profile) {

            // The profile screen needs a logged-in user; otherwise a registration screen is
            // started with request code 10.
            if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                startActivity(new Intent(context, ShowCulturalCompetitionProfile.class));
            } else {
                longToast(R.string.you_should_register_to_use_this);
                ActivityHelper.startNewRegistrationActivity(ShowListCulturalCompetitions.this, 10);
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        placeHolderAdapter.startShimmer();

        if (isParticipation) {
            // Reloads with the current page, search and sort state.
            getListCulturalCompetitions();
            isParticipation = false;
        }

    }

    /**
     * Opens the full list of special competitions; the click is wired up by
     * ShowListCulturalCompetitions_ViewBinding.
     */
    @OnClick(R.id.show_all)
    public void showAllSpacial(View view) {
        Intent intent = new Intent(ShowListCulturalCompetitions.this, ShowListCulturalCompetitionSpacial.class);
        startActivity(intent);
    }
}
