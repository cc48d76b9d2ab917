/*
 * Shows a paged, searchable list of videos filtered by a horizontal strip of categories. Each
 * request is queued through JobManager, and its reply comes back as a ResponseEvent or ErrorEvent
 * on the main thread. The reply then replaces or extends the shared videos list and, while initial
 * is true, rebuilds the category strip. The fields page, preLast, initial, txtSearch and
 * selectedFilter hold the shared request state. Search, category taps, the filter dialog,
 * scrolling and onResume each reset or advance that state before calling getVideoList, which reads
 * it to build the next request.
 */
package ir.evsavia.razavi.view.video;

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
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.VideoListResultEvent;
import ir.evsavia.razavi.logic.jobs.requests.content.SetChannelJob;
import ir.evsavia.razavi.logic.jobs.requests.video.VideoListByCategoryRequest;
import ir.evsavia.razavi.logic.jobs.requests.video.VideoListFavoritesRequest;
import ir.evsavia.razavi.logic.webservices.models.GetVideoListModel;
import ir.evsavia.razavi.logic.webservices.models.VideoRequestModel;
import ir.evsavia.razavi.model.ListSetChannelVideo;
import ir.evsavia.razavi.model.SetChannelVideo;
import ir.evsavia.razavi.model.Video;
import ir.evsavia.razavi.model.channels;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ShowListCategoruContent;
import ir.evsavia.razavi.view.video.adapters.VideoAdapter;
import ir.evsavia.razavi.view.video.adapters.VideoCategoriesAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity implements ShowListCategoruContent {
    /**
     * Job ids tag each queued request so that both onMessageEvent handlers can tell list replies
     * from subscription replies.
     */
    private static final int JOB_ID_GET_VIDEO_LIST = 131001;
    private static final int JOB_ID_SET_CHANNEL = 137001;


    LinearLayoutManager layoutManager;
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

    private VideoAdapter adapter;
    private VideoCategoriesAdapter adapterFilter;


    /**
     * page is the zero-based page sent with each request, and a page 0 reply clears videos.
     * preLast remembers the bottom position that last triggered a next-page load, so the same
     * position cannot trigger it twice.
     */
    private int page = 0, preLast;


    private Context context;
    private List<Video> videos = new ArrayList<>();
    /**
     * selectedCategory backs the category strip adapter. filterSubscribed holds the subscribed
     * categories plus favorites. filtersSelect keeps the full category list from the last initial
     * reply and is handed to the filter dialog.
     */
    private List<channels> selectedCategory = new ArrayList<>();
    private List<channels> filterSubscribed = new ArrayList<>();
    private List<channels> filtersSelect = new ArrayList<>();
    /**
     * The current category whose id goes into requests: -1 means "take the first subscribed
     * category from the next initial reply", and -2 means favorites.
     */
    private channels selectedFilter = new channels();

    private SearchView mSearchView;
    private MenuItem mMenuItemSearch;

    /**
     * Sent with every request, and read by checkInitial to decide whether the reply rebuilds the
     * category strip or only updates the selected item.
     */
    private boolean initial = true;
    private int adapterPosition = 0;

    private String txtSearch = "";

    /**
     * Separate handlers let a pending typed-text search and a pending cleared-text reload be
     * debounced independently, because removing callbacks on one leaves the other's pending run in
     * place.
     */
    private Handler mHandler = new Handler(),
            mHandler_empty = new Handler();
    ShowListCategoryContent showListCategoryContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        // The application context is reused for resources, preferences, jobs and the category
        // adapter.
        context = getApplicationContext();

        setAppBar();
        changeTheme();

        // Paired with hideLoading in the list reply and list error handlers.
        showLoading();


        showListCategoryContent = new ShowListCategoryContent();
        // Must be assigned before recyclerVideoSetAdapter and recyclerViewOnScroll, since the
        // scroll listener reads its item counts from this same field.
        layoutManager = new LinearLayoutManager(this);
        recyclerListCategoriesSetAdapter();
        recyclerVideoSetAdapter();
        recyclerViewOnScroll();
    }


    private void recyclerListCategoriesSetAdapter() {
        LinearLayoutManager HorizontalLayout = new LinearLayoutManager(this);
        HorizontalLayout.setOrientation(androidx.recyclerview.widget.RecyclerView.HORIZONTAL);
        HorizontalLayout.setReverseLayout(false);

        recyclerListCategories.setLayoutManager(HorizontalLayout);
        // Strip taps arrive in onCategorySelected with the tapped category and its adapter
        // position.
        adapterFilter = new VideoCategoriesAdapter(selectedCategory, context, this::onCategorySelected);
        recyclerListCategories.setAdapter(adapterFilter);
        recyclerListCategories.scrollToPosition(0);
    }

    private void recyclerVideoSetAdapter() {
        adapter = new VideoAdapter(this, videos, new VideoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(String UrlVideo, long VideoId) {
                Intent VideoActivity = new Intent(VideoActivity.this, VideoPlayerActivity.class);
                // The URL and id reach the player through static fields set just before
                // startActivity, not through intent extras.
                VideoPlayerActivity.VIDEO_URL = UrlVideo;
                VideoPlayerActivity.VIDEO_ID = VideoId;
                startActivity(VideoActivity);
            }
        });
        recyclerVideo.setAdapter(adapter);
        recyclerVideo.setLayoutManager(layoutManager);
    }

    private void recyclerViewOnScroll() {
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Paging fires only once the list holds at least 20 items and the last item is
                // visible. Example: total 20, 5 visible starting at position 15, so 15+5 == 20 and
                // preLast 0 != 20. preLast becomes 20, page becomes 1 and a request is sent.
                // Further scroll events at that same bottom give 20 again and are skipped.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                if (totalItemCount >= 20) {
                    if ((visibleItemCount + pastVisiblesItems) == totalItemCount) {
                        if (preLast != (visibleItemCount + pastVisiblesItems)) {
                            preLast = visibleItemCount + pastVisiblesItems;
                            page++;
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


    private void changeTheme() {
        // A theme value of 1 selects the sad palette, and any other value selects the normal one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // An alpha of 60 out of 255 dims the back button background.
        img_back.getBackground().setAlpha(60);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter_search, menu);
        return super.onCreateOptionsMenu(menu);
    }


    private void setAppBar() {
        setTitle(getString(R.string.title_video_list));
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    /**
     * Runs each time the search item is tapped, so the listeners below are attached on the first
     * tap and set again on later taps.
     */
    private void searchMenu() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (mMenuItemSearch != null) {
            mSearchView = (SearchView) mMenuItemSearch.getActionView();
        }
        if (mSearchView != null && searchManager != null) {
            mSearchView.setQueryHint(getString(R.string.action_search));
            // search_src_text is the text field inside the appcompat SearchView.
            EditText searchEditText = (EditText) mSearchView.findViewById(R.id.search_src_text);
            searchEditText.setHint(getString(R.string.action_search));
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard search action searches at once with trimmed text and restarts
                    // paging from page 0.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        txtSearch = searchEditText.getText().toString().trim();
                        preLast = 0;
                        initial = false;
                        page = 0;
                        startShimmer();
                        getVideoList();
                        hideKeyboard(v.getWindowToken());
                    }
                    return false;
                }
            });
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typed text is debounced: a search runs 1000 ms after the last change once it
                    // has 2 or more characters, and a single character does nothing. Clearing the
                    // text reloads the unfiltered list after the same delay. Unlike the keyboard
                    // path, this text is not trimmed.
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
                                    startShimmer();
                                    getVideoList();
                                }
                            }, 1000);
                        }

                    } else {
                        mHandler_empty.removeCallbacksAndMessages(null);
                        mHandler_empty.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                txtSearch = "";
                                preLast = 0;
                                initial = false;
                                page = 0;
                                startShimmer();
                                getVideoList();
                            }
                        }, 1000);
                    }
                    return false;
                }
            });
        }
    }

    private void hideKeyboard(IBinder windowToken) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * The strip shows only subscribed categories, or every category when none is subscribed.
     * Example: of 3 categories with 1 subscribed, the strip shows 1; with none subscribed, it
     * shows all 3. The try block covers an empty list, where get(0) throws.
     */
    private void addListCategories(GetVideoListModel response) {

        selectedCategory.clear();
        filterSubscribed.clear();

        for (int i = 0; i < response.getResult().getCategories().size(); i++) {
            channels modelFilterContent = response.getResult().getCategories().get(i);
            if (modelFilterContent.isSubscribed()) {
                selectedCategory.add(modelFilterContent);
                filterSubscribed.add(modelFilterContent);
            }
        }

        if (selectedCategory.size() == 0)
            selectedCategory.addAll(response.getResult().getCategories());

        try {
            selectedCategory.get(0).setSelected(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        adapterFilter.notifyDataSetChanged();

    }

    /**
     * Only logged-in users get a favorites entry, appended after the real categories with id -2,
     * which getVideoList routes to the favorites request.
     */
    private void addCategoryFavorites() {
        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            channels modelCategoryFavorites = new channels();
            modelCategoryFavorites.setName(getString(R.string.favorites));
            modelCategoryFavorites.setId(-2L);
            modelCategoryFavorites.setNumUnseen(0);

            filterSubscribed.add(modelCategoryFavorites);
            selectedCategory.add(modelCategoryFavorites);
        }
    }

    private void selectedFilterUnSelected(GetVideoListModel response) {
        // After a subscription change the id is -1, so the first subscribed category in the reply
        // becomes the filter; if none is subscribed, the id stays -1. Otherwise the strip returns
        // to the last tapped position.
        if (selectedFilter.getId() == -1) {
            recyclerListCategories.scrollToPosition(0);
            adapterPosition = 0;
            for (int i = 0; i < response.getResult().getCategories().size(); i++) {
                channels modelFilterContent = response.getResult().getCategories().get(i);
                if (modelFilterContent.isSubscribed()) {
                    selectedFilter.setId(modelFilterContent.getId());
                    break;
                }
            }
        } else {
            recyclerListCategories.scrollToPosition(adapterPosition);
        }
    }

    @Override
    public void onItemClick(ListSetChannelVideo modelChannel) {
        boolean isNotSubscribed = true;

        if (modelChannel.getSetChannelVideos().size() > 0) {
            for (SetChannelVideo setChannelVideo : modelChannel.getSetChannelVideos()) {
                if (setChannelVideo.isSubscribed()) {
                    isNotSubscribed = false;
                    break;
                }
            }
        }

        if (modelChannel.getSetChannelVideos().size() > 0 && !isNotSubscribed) {
            modelChannel.setDeviceId(DeviceInfo.getDeviceId(getApplicationContext()));
            JobManager.getInstance(getApplicationContext()).addJob(new SetChannelJob(JOB_ID_SET_CHANNEL, modelChannel));
        } else {
            if (filterSubscribed.size() != 0 && !isNotSubscribed) {
                showListCategoryContent.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.toast_subscribe_channels), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent response) {
        /*
         * Requests for get playlist of videos
         * */
        if (response.getJobId() == JOB_ID_GET_VIDEO_LIST) {
            hideLoading();
            // The cast relies on every reply tagged with this job id being a VideoListResultEvent.
            GetVideoListModel responseResult = ((VideoListResultEvent) response).getResponse();
            Log.e("Video=", responseResult.getResult().getContents() + "");

            // A page 0 reply replaces the list, and later pages append to it.
            if (page == 0) {
                videos.clear();
            }

            stopShimmer();

            if (responseResult.getResult().getContents().size() > 0)
                videos.addAll(responseResult.getResult().getContents());
            else {
                // An empty reply to a non-empty search shows a short toast; an empty reply without
                // a search just leaves the list as it is.
                if (!txtSearch.equals(""))
                    shortToast("\u0648\u06cc\u062f\u0626\u0648 \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0627\u0645 \u06cc\u0627\u0641\u062a \u0646\u0634\u062f!");
            }
            adapter.notifyDataSetChanged();
            checkInitial(responseResult);

        } else if (response.getJobId() == JOB_ID_SET_CHANNEL) {
            // Resetting the id to -1 makes the next initial reply choose the first subscribed
            // category, and then the list is reloaded.
            selectedFilter.setId(-1L);
            showLoading();
            getVideoList();
            showListCategoryContent.dismiss();
        }

    }

    private void getVideoList() {
        // Builds the request from the current shared state; the reply arrives asynchronously in
        // onMessageEvent. Favorites (-2) are requested without a category, and any other id is
        // sent as the category.
        VideoRequestModel requestModel = new VideoRequestModel();
        requestModel.setInitial(initial);
        requestModel.setPage(page);
        requestModel.setSearch(txtSearch);

        // -2 is the id of the local favorites category
        if (selectedFilter.getId() == -2) {
            JobManager.getInstance(getApplicationContext()).addJob(new VideoListFavoritesRequest(JOB_ID_GET_VIDEO_LIST, requestModel));
        } else {
            requestModel.setCategory(selectedFilter.getId());
            JobManager.getInstance(getApplicationContext()).addJob(new VideoListByCategoryRequest(JOB_ID_GET_VIDEO_LIST, requestModel));
        }
    }

    private void checkInitial(GetVideoListModel responseResult) {
        // An initial reply rebuilds the strip in a fixed order: the category list for the dialog,
        // then the strip entries, then favorites, then the filter choice. A later reply only
        // clears the unseen count of the selected category and refreshes that one item.
        if (initial) {
            filtersSelect.clear();
            filtersSelect.addAll(responseResult.getResult().getCategories());

            addListCategories(responseResult);

            addCategoryFavorites();

            selectedFilterUnSelected(responseResult);
        } else {
            if (selectedFilter != null) {
                selectedFilter.setNumUnseen(0);
                adapterFilter.notifyItemChanged(selectedCategory.indexOf(selectedFilter));
                recyclerListCategories.scrollToPosition(adapterPosition);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            mMenuItemSearch = item;
            searchMenu();
        } else if (id == R.id.action_filter) {
            initial = true;
            page = 0;
            showListCategoryContent.setModelsList(filtersSelect);
            showListCategoryContent.setFragmentCallback(this);

            showListCategoryContent.show(getSupportFragmentManager(), showListCategoryContent.getTag());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // The shimmer views are stopped while the activity is in the background.
        try {
            stopShimmer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Every resume, including the return from the player, reloads page 0 with the current
            // filter and search. initial is not changed here, so the first resume uses its default
            // of true.
            page = 0;
            preLast = 0;
            getVideoList();
            startShimmer();
            startShimmerFilter();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startShimmer() {
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();
    }

    private void startShimmerFilter() {
        mShimmerViewContainerFilter.setVisibility(View.VISIBLE);
        mShimmerViewContainerFilter.startShimmer();
    }

    /**
     * Hides both placeholders, the list one and the strip one, once a list reply arrives.
     */
    private void stopShimmer() {
        try {
            mShimmerViewContainerFilter.stopShimmer();
            mShimmerViewContainerFilter.setVisibility(View.GONE);
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent response) {
        response.getError().printStackTrace();
        switch (response.getJobId()) {
            case JOB_ID_GET_VIDEO_LIST:
                hideLoading();
                // Retry resends getVideoList with whatever page, search and filter are current at
                // that moment.
                showError(this, response.getError(), root_layout, view -> {
                    onRetry(view);
                });
                break;
            case JOB_ID_SET_CHANNEL:
                // Subscription failures show the error without a retry action.
                showError(this, response.getError(), root_layout, null);
                break;
        }
    }

    @Override
    public void performRequest() {
    }

    private void onRetry(View view) {
        getVideoList();
    }

    private void onCategorySelected(channels categoryModel, int position) {
        // A strip tap restarts paging for that category with initial false, so the strip is kept
        // rather than rebuilt, and the position is saved for restoring the scroll later.
        selectedFilter = categoryModel;
        initial = false;
        preLast = 0;
        page = 0;
        adapterPosition = position;
        recyclerListCategories.scrollToPosition(adapterPosition);
        getVideoList();
    }
}
