/*
 * Shows a paged list of education contents, filtered by a horizontal row of channel categories,
 * with search and a channel-subscription dialog. Each request is a GetEducationJob sent through
 * JobManager and built in getVideoList from the shared fields page, initial, txtSearch and
 * selectedFilter. Results come back as EventBus events handled on the main thread. A response for
 * page 0 replaces the content list and a later page appends to it. On an initial response the
 * category row is filled from the returned channels. Scrolling to the end, picking a category,
 * searching and subscribing each change those fields before calling getVideoList again.
 */
package ir.evsavia.razavi.view.education.activities;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.GetEducationResult;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.content.GetEducationJob;
import ir.evsavia.razavi.logic.jobs.requests.content.SetChannelJob;
import ir.evsavia.razavi.model.ListSetChannelVideo;
import ir.evsavia.razavi.model.SetChannelVideo;
import ir.evsavia.razavi.model.channels;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ShowListCategoruContent;
import ir.evsavia.razavi.view.education.adapters.EducationAdapter;
import ir.evsavia.razavi.view.education.adapters.EducationCategoriesAdapter;
import ir.evsavia.razavi.view.education.models.EducationContents;
import ir.evsavia.razavi.view.education.models.EducationRequestModel;
import ir.evsavia.razavi.view.education.models.GetEducationModel;
import ir.evsavia.razavi.view.video.ShowListCategoryContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the ShowListCategoruContent callback, so the category dialog hands the user's
 * subscription choices back through onItemClick.
 */
public class EducationActivity extends BaseActivity implements ShowListCategoruContent {

    /**
     * The two job ids let the shared ResponseEvent and ErrorEvent handlers tell a content-list
     * result apart from a subscription result.
     */
    private static final int JOB_ID_GET_Education_LIST = 124001;
    private static final int JOB_ID_SET_EDUCATION_CHANNEL = 153001;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;

    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;

    @BindView(R.id.view_container_filter)
    ShimmerFrameLayout mShimmerViewContainerFilter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerFilter)
    RecyclerView recyclerListCategories;

    @BindView(R.id.recyclerVideo)
    RecyclerView recyclerVideo;

    private Context context;
    LinearLayoutManager layoutManager;
    /**
     * Records the position of the last clicked item; selectCategory resets it to 0.
     */
    int positionAdapterContents = 0;

    private EducationAdapter adapter;
    private EducationCategoriesAdapter adapterFilter;
    /**
     * Zero-based page index sent with each request; while it is 0 the next response replaces the
     * education list instead of appending to it.
     */
    private int page = 0;
    /**
     * Backing list of EducationAdapter, changed in place so that notifyDataSetChanged shows the
     * new items.
     */
    private List<EducationContents> education = new ArrayList<>();
    /**
     * Backing list of the category row: subscribed channels, or every channel when none is
     * subscribed, plus a Favorites entry when the user is logged in.
     */
    private List<channels> selectedCategory = new ArrayList<>();
    /**
     * Subscribed channels plus Favorites; onItemClick checks whether it is empty.
     */
    private List<channels> filterSubscribed = new ArrayList<>();
    /**
     * Every channel from the initial response, handed to the subscription dialog.
     */
    private List<channels> filtersSelect = new ArrayList<>();

    /**
     * Channel whose contents are requested; id -2 means Favorites, and id -1 makes
     * selectedFilterUnSelected pick the first subscribed channel.
     */
    private channels selectedFilter = new channels();
    /**
     * Sent as both initial and first_channel; while true, checkInitial rebuilds the category row
     * from the response.
     */
    private boolean initial = true;
    private int adapterPosition = 0;
    private String txtSearch = "";
    /**
     * Item count at which the last next-page request was made, so repeated onScrolled calls at the
     * same end don't request a page twice.
     */
    private int preLast;
    ShowListCategoryContent showListCategoryContent;
    private MenuItem mMenuItemSearch;
    private SearchView mSearchView;

    /**
     * Each handler cancels only its own pending search, one for non-empty queries and one for a
     * cleared query.
     */
    private Handler mHandler = new Handler();
    private Handler mHandler_empty = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_education);
        ButterKnife.bind(this);
        context = getApplicationContext();
        viewActionBar();
        changeTheme();
        // Created once and reused every time the filter menu item is chosen.
        this.showListCategoryContent = new ShowListCategoryContent();
        recyclerListCategoriesSetAdapter();
        // Kept in a field because the scroll listener reads its item counts.
        layoutManager = new LinearLayoutManager(this);
        recyclerVideoSetAdapter();
        recyclerViewOnScroll();
        // No request is made here; onResume sends the first one because page starts at 0.
        showLoading();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs after addListCategories in checkInitial, so Favorites comes last in the row; only
     * logged-in users get it.
     */
    private void addCategoryFavorites() {
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            // Favorites is a pseudo-category with id -2
            channels channels = new channels();
            channels.setName(getString(R.string.favorites));
            channels.setId(-2L);
            channels.setNumUnseen(0);
            filterSubscribed.add(channels);
            selectedCategory.add(channels);
        }
    }

    /**
     * Subscribed channels go into the row in server order, and if none is subscribed every channel
     * is shown instead. The first entry is then marked selected. With an empty channel list get(0)
     * throws, the exception is only printed, and nothing is selected.
     */
    private void addListCategories(GetEducationModel getEducationModel) {
        selectedCategory.clear();
        for (int i = 0; i < getEducationModel.getResult().getChannels().size(); i++) {
            channels channels = getEducationModel.getResult().getChannels().get(i);
            if (channels.isSubscribed()) {
                selectedCategory.add(channels);
                filterSubscribed.add(channels);
            }
        }

        if (selectedCategory.size() == 0) {
            selectedCategory.addAll(getEducationModel.getResult().getChannels());
        }

        try {
            selectedCategory.get(0).setSelected(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapterFilter.notifyDataSetChanged();
    }

    /**
     * Theme value 1 picks the sad palette with the back button faded to alpha 60 of 255; any other
     * value uses the normal palette at full alpha.
     */
    private void changeTheme() {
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
        img_back.getBackground().setAlpha(60);
    }

    /**
     * After a later, non-initial response only the unseen badge of the selected category is
     * cleared, and the row is scrolled back to the saved adapterPosition.
     */
    private void checkInitial(GetEducationModel getEducationModel) {
        if (initial) {
            filtersSelect.clear();
            filtersSelect.addAll(getEducationModel.getResult().getChannels());
            addListCategories(getEducationModel);
            addCategoryFavorites();
            selectedFilterUnSelected(getEducationModel);
        } else if (selectedFilter != null) {
            selectedFilter.setNumUnseen(0);
            adapterFilter.notifyItemChanged(selectedCategory.indexOf(selectedFilter));
            recyclerListCategories.scrollToPosition(adapterPosition);
        }
    }

    /**
     * Reads the current fields, so callers must set page, initial, txtSearch and selectedFilter
     * first. Favorites (id -2) sends favorite=true with no channel. Any other id, including -1, is
     * sent as the channel.
     */
    private void getVideoList() {
        EducationRequestModel getEducationRequestModel = new EducationRequestModel();
        getEducationRequestModel.setInitial(initial);
        getEducationRequestModel.setPage(page);
        getEducationRequestModel.setSearch(txtSearch);
        getEducationRequestModel.setFirst_channel(initial);
        getEducationRequestModel.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));

        if (selectedFilter.getId() == -2) {
            getEducationRequestModel.setFavorite(true);
        } else {
            getEducationRequestModel.setChannel(selectedFilter.getId());
            getEducationRequestModel.setFavorite(false);
        }
        // The result arrives later as a ResponseEvent or ErrorEvent carrying
        // JOB_ID_GET_Education_LIST.
        JobManager.getInstance(getApplicationContext()).addJob(new GetEducationJob(JOB_ID_GET_Education_LIST, getEducationRequestModel));
    }

    private void hideKeyboard(IBinder iBinder) {
        ((InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iBinder, 0);
    }

    /**
     * A tap on a category calls selectCategory with that channel and its adapter position.
     */
    private void recyclerListCategoriesSetAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setReverseLayout(false);
        recyclerListCategories.setLayoutManager(linearLayoutManager);
        adapterFilter = new EducationCategoriesAdapter(selectedCategory, context, (channels, i) -> selectCategory(channels, i));
        recyclerListCategories.setAdapter(adapterFilter);
        recyclerListCategories.scrollToPosition(0);
    }

    private void recyclerVideoSetAdapter() {
        adapter = new EducationAdapter(this, education, new EducationAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(String CONTENT_URL, long CONTENT_ID, String TYPE, String THUMB_URL, int POSITION) {
                // Detail data is handed over through static fields of EducationDetailActivity, so
                // they are set before startActivity.
                Intent intent = new Intent(EducationActivity.this, EducationDetailActivity.class);
                EducationDetailActivity.CONTENT_URL = CONTENT_URL;
                EducationDetailActivity.CONTENT_ID = CONTENT_ID;
                EducationDetailActivity.TYPE = TYPE;
                EducationDetailActivity.THUMB_URL = THUMB_URL;
                startActivity(intent);
                positionAdapterContents = POSITION;
            }
        }, false);

        recyclerVideo.setAdapter(adapter);
        recyclerVideo.setLayoutManager(layoutManager);

    }

    private void recyclerViewOnScroll() {

        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The end is reached when the first visible position plus the visible count equals
                // the total, e.g. 12 + 8 = 20 with 20 items loaded.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (totalItemCount >= 20) {
                    if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
                        // With 20 items preLast becomes 20, so only a longer list, such as 40
                        // after the next page arrives, can trigger the following page.
                        if (preLast != (visibleItemCount + pastVisibleItems)) {
                            preLast = (visibleItemCount + pastVisibleItems);
                            page = page + 1;
                            // initial=false keeps the category row untouched when the next page
                            // arrives.
                            initial = false;
                            getVideoList();
                        }
                    }
                }
                super.onScrolled(recyclerVideo, dx, dy);
            }
        };
        recyclerVideo.setOnScrollListener(recyclerViewOnScrollListener);
    }

    @Override
    public void onItemClick(ListSetChannelVideo filterListSend) {
        // userAll ends false as soon as any channel in the dialog's list is subscribed.
        boolean userAll = true;
        for (SetChannelVideo setChannelVideo : filterListSend.getSetChannelVideos()) {
            if (setChannelVideo.isSubscribed()) {
                userAll = false;
                break;
            } else
                userAll = true;
        }
        // An empty list or a list with no subscribed channel falls through to the toast, and the
        // dialog stays open.
        if (filterListSend.getSetChannelVideos().size() > 0 && userAll == false) {
            filterListSend.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));
            JobManager.getInstance(getApplicationContext()).addJob(new SetChannelJob(JOB_ID_SET_EDUCATION_CHANNEL, filterListSend));
        } else if (filterSubscribed.size() != 0 && userAll == false)
            showListCategoryContent.dismiss();
        else {
            Toast toast = Toast.makeText(getApplicationContext(), getString(R.string.toast_subscribe_channels), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // Runs on the main thread; for the list job the event is cast to GetEducationResult by its
        // job id alone.
        if (event.getJobId() == JOB_ID_GET_Education_LIST) {
            stopShimmer();
            hideLoading();
            GetEducationResult response = (GetEducationResult) event;
            GetEducationModel getEducationModel = response.getModel();
            Log.e("Video=", "" + getEducationModel.getResult().getContents());
            // Page 0 means a new query or category, so old items are dropped; later pages are
            // appended.
            if (page == 0)
                education.clear();
            education.addAll(getEducationModel.getResult().getContents());
            adapter.notifyDataSetChanged();
            // Called after the contents are shown, so the category row updates once the list is
            // already filled.
            checkInitial(getEducationModel);
        } else if (event.getJobId() == JOB_ID_SET_EDUCATION_CHANNEL) {
            // Id -1 makes the following initial response select the first subscribed channel. The
            // filter menu item has already set initial=true and page=0 before the dialog opened.
            selectedFilter.setId(-1L);
            preLast = 0;
            showLoading();
            getVideoList();
            showListCategoryContent.dismiss();
        }
    }

    /**
     * Runs each time the search item is tapped, and each call sets the listeners again, replacing
     * the previous ones.
     */
    private void searchMenu() {
        final EditText searchEditText;
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null) {
            mSearchView = (SearchView) mMenuItemSearch.getActionView();
        }
        if (mSearchView != null) {
            if (searchManager != null) {
                mSearchView.setQueryHint(getString(R.string.action_search));

                searchEditText = mSearchView.findViewById(R.id.search_src_text);
                searchEditText.setHint(getString(R.string.action_search));
                mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
                int imeOption = mSearchView.getImeOptions();
                // IME_FLAG_NO_EXTRACT_UI stops the keyboard's full-screen editor in landscape from
                // covering the screen.
                mSearchView.setImeOptions(imeOption | EditorInfo.IME_FLAG_NO_EXTRACT_UI);

                searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                        // The keyboard's search action sends the query at once, bypassing the
                        // one-second debounce; returning false keeps the default handling.
                        if (action == EditorInfo.IME_ACTION_SEARCH) {
                            txtSearch = searchEditText.getText().toString().trim();
                            preLast = 0;
                            initial = false;
                            page = 0;
                            getVideoList();
                            hideKeyboard(textView.getWindowToken());
                        }
                        return false;
                    }
                });

                // Debounce typed queries before requesting results
                mSearchView
                        .setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextChange(final String newText) {
                                // Queries of one character are ignored. Each keystroke cancels the
                                // pending request, so one request goes out a second after typing
                                // stops; typing "ab" and then "abc" within a second sends only
                                // "abc".
                                if (!newText.equals("")) {
                                    if (newText.length() >= 2) {
                                        mHandler.removeCallbacksAndMessages(null);
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.e("search", newText);
                                                txtSearch = newText;
                                                preLast = 0;
                                                initial = false;
                                                page = 0;
                                                getVideoList();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // Clearing the box reloads the unfiltered list after the same
                                    // one-second delay.
                                    mHandler_empty.removeCallbacksAndMessages(null);
                                    mHandler_empty.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            txtSearch = "";
                                            preLast = 0;
                                            initial = false;
                                            page = 0;
                                            getVideoList();
                                        }
                                    }, 1000);
                                }
                                return false;
                            }

                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                return false;
                            }
                        });
            }
        }
    }

    /**
     * With id -1 the row scrolls to the start and the first subscribed channel in server order
     * becomes the filter; with none subscribed the id stays -1. Any other id keeps the filter and
     * restores the saved scroll position.
     */
    private void selectedFilterUnSelected(GetEducationModel getEducationModel) {
        if (selectedFilter.getId() == -1) {
            recyclerListCategories.scrollToPosition(0);
            adapterPosition = 0;

            for (int i = 0; i < getEducationModel.getResult().getChannels().size(); i++) {
                channels channels = getEducationModel.getResult().getChannels().get(i);
                if (channels.isSubscribed()) {
                    selectedFilter.setId(channels.getId());
                    break;
                }
            }
        } else {
            recyclerListCategories.scrollToPosition(adapterPosition);
        }
    }

    private void startShimmer() {
        mShimmerViewContainer.startShimmer();
        mShimmerViewContainerFilter.startShimmer();
    }

    /**
     * Both placeholders are hidden on the first response or on pause; a failure is only printed,
     * so response handling goes on.
     */
    private void stopShimmer() {
        try {
            mShimmerViewContainerFilter.stopShimmer();
            mShimmerViewContainerFilter.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_search) {
            mMenuItemSearch = item;
            searchMenu();
        } else if (itemId == R.id.action_filter) {
            // Resetting these makes the response after a subscription change rebuild the category
            // row and replace the list.
            initial = true;
            page = 0;
            showListCategoryContent.setModelsList(filtersSelect);
            showListCategoryContent.setFragmentCallback(this);
            showListCategoryContent.show(getSupportFragmentManager(), showListCategoryContent.getTag());
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getError().printStackTrace();

        int id = event.getJobId();
        switch (id) {
            case JOB_ID_GET_Education_LIST:
                hideLoading();
                showError(EducationActivity.this, event.getError(), root_layout, (View.OnClickListener) view -> onRetryClick(view));
                break;
            case JOB_ID_SET_EDUCATION_CHANNEL:
                showError(EducationActivity.this, event.getError(), root_layout,
                        null);
                break;
        }
    }

    @Override
    protected void onPause() {
        try {
            stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reloads only while still on page 0, so items paged in before opening the detail screen
        // are kept on return.
        super.onResume();
        try {
            if (page == 0)
                getVideoList();
            startShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void viewActionBar() {
        setTitle(getString(R.string.main_education));
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    /**
     * Restarts paging at page 0 with initial false, so the response replaces the list but leaves
     * the category row as it is, apart from clearing the badge.
     */
    private void selectCategory(channels channels, int position) {
        selectedFilter = channels;
        initial = false;
        preLast = 0;
        page = 0;
        adapterPosition = position;
        recyclerListCategories.scrollToPosition(position);
        getVideoList();
        positionAdapterContents = 0;
    }

    @Override
    public void performRequest() {


    }

    private void onRetryClick(View view) {
        getVideoList();
    }
}
