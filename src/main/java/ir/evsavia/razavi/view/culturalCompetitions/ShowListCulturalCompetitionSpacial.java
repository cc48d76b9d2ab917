/*
 * Shows the special cultural competitions in a two-column grid and loads them twenty at a time.
 * onCreate binds the views, sets up the toolbar, hides the top and sort rows and applies the
 * theme. It then attaches the adapter, requests page 0 and installs the scroll listener. Requests
 * go to JobManager as ListRequestTask jobs under one fixed job id. Results come back on the main
 * thread through the EventBus subscriber methods, which act only on that id. Page 0 replaces the
 * shared list, and later pages are appended to it when scrolling reaches the last item.
 */
package ir.evsavia.razavi.view.culturalCompetitions;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.SpecialCompetitionsEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.requests.ListRequestTask;
import ir.evsavia.razavi.model.ListRequestModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.culturalCompetitions.adapters.CulturalCompetitionAdapter;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetition;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionSpacialModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowListCulturalCompetitionSpacial extends BaseActivity {
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.list_cultural_competition)
    RecyclerView listCulturalCompetition;
    @BindView(R.id.rc_special_competition)
    RecyclerView rc_special_competition;
    @BindView(R.id.placeholder_adapter)
    ShimmerFrameLayout placeHolderAdapter;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.li_sort)
    LinearLayout li_sort;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Context context;
    private int pageNumber = 0;
    /**
     * Static, so the list is shared by every instance and keeps its items after the activity is
     * gone. The adapter is given this same list, so changes to it must be followed by
     * notifyDataSetChanged.
     */
    public static List<GetCulturalCompetition> culturalCompetitionSpacialList = new ArrayList<>();
    /**
     * Lets both event handlers pick out this screen's responses and errors from all job events.
     */
    private static final int JOB_ID_GET_Cultural_Competitions_Spacial = 157001;

    CulturalCompetitionAdapter competitionAdapter;
    GridLayoutManager layoutManager;
    /**
     * Holds the end position (visible count plus first visible index) that last triggered a page
     * request. It stops repeated scroll callbacks at the same end from requesting the same page
     * again.
     */
    private int preLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_cultural_competition);

        // The application context is used for preferences, resources, the grid and the adapter.
        context = getApplicationContext();
        ButterKnife.bind(this);
        setAppBar();
        rl_top.setVisibility(View.GONE);
        li_sort.setVisibility(View.GONE);
        changeTheme();
        // Must be created before fillCulturalCompetitions attaches it and before checkScroll's
        // listener reads from it.
        layoutManager = new GridLayoutManager(context, 2);
        // The adapter is attached before the first request so the response handler has an adapter
        // to notify.
        fillCulturalCompetitions();
        getListCulturalCompetitionSpacial();
        checkScroll();
    }


    private void changeTheme() {
        // A stored theme of 1 selects the sad colors; any other value selects the normal ones.
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else changeThemeSad();
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 of 255 leaves the back button's background at roughly a quarter opacity, while
        // 255 keeps it fully opaque.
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
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once the end of a full page has been reached
                if (totalItemCount >= 20) {
                    // Example: with 20 items loaded, first visible index 16 and 4 visible, 16 + 4
                    // = 20 equals the total, so page 1 is requested. The next trigger comes at the
                    // new end, such as 40.
                    if ((visibleItemCount + firstVisibleItemPosition) == totalItemCount) {

                        // If a page comes back empty the total stays the same, so the end position
                        // equals preLast and no further request is sent.
                        if (preLast != (visibleItemCount + firstVisibleItemPosition)) {
                            preLast = (visibleItemCount + firstVisibleItemPosition);
                            // pageNumber rises before the request and is never lowered on error,
                            // so a retry asks for this same page again.
                            pageNumber = pageNumber + 1;
                            getListCulturalCompetitionSpacial();
                        }
                    }
                }
                super.onScrolled(listCulturalCompetition, dx, dy);
            }

        };

        // setOnScrollListener replaces any scroll listener set earlier on the list.
        listCulturalCompetition.setOnScrollListener(scrollListener);
    }

    private void fillCulturalCompetitions() {
        competitionAdapter = new CulturalCompetitionAdapter(context, culturalCompetitionSpacialList, false);
        listCulturalCompetition.setLayoutManager(layoutManager);
        listCulturalCompetition.setAdapter(competitionAdapter);
        listCulturalCompetition.setVisibility(View.VISIBLE);
        // The shimmer placeholder is hidden at once; any failure here is only printed.
        try {
            placeHolderAdapter.stopShimmer();
            placeHolderAdapter.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void performRequest() {

    }

    private void getListCulturalCompetitionSpacial() {
        // showLoading is matched by hideLoading in both event handlers.
        showLoading();
        ListRequestModel model = new ListRequestModel();
        model.setPageNumber(pageNumber);
        // A page size of 20 matches the 20-item threshold the scroll listener checks before it
        // loads more.
        model.setPageSize(20);
        JobManager.getInstance(getApplicationContext()).addJob(new ListRequestTask(JOB_ID_GET_Cultural_Competitions_Spacial, model));
    }

    private void setAppBar() {
        setTitle(getString(R.string.txt_CulturalCompetitionSpacial));
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    /**
     * The View argument is unused; the signature matches the retry callback passed to showError.
     */
    private void reloadList(View v) {
        getListCulturalCompetitionSpacial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        // hideLoading runs for every response event, including those for other job ids.
        hideLoading();
        if (event.getJobId() == JOB_ID_GET_Cultural_Competitions_Spacial) {
            // Assumes that any response carrying this job id is a SpecialCompetitionsEvent.
            GetCulturalCompetitionSpacialModel model = ((SpecialCompetitionsEvent) event).getModel();
            if (model.getCulturalCompetitions().size() > 0) {
                // Page 0 replaces the list and scrolls back to the top; later pages are appended
                // after the existing items.
                if (pageNumber == 0) {
                    culturalCompetitionSpacialList.clear();
                    listCulturalCompetition.scrollToPosition(0);
                }
                culturalCompetitionSpacialList.addAll(model.getCulturalCompetitions());
                competitionAdapter.notifyDataSetChanged();
                try {
                    placeHolderAdapter.stopShimmer();
                    placeHolderAdapter.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty page 0 empties the list, while an empty later page leaves the shown
                // items unchanged.
                if (pageNumber == 0) {
                    culturalCompetitionSpacialList.clear();
                    competitionAdapter.notifyDataSetChanged();
                    listCulturalCompetition.scrollToPosition(0);
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        // The stack trace is printed for every error, but only errors for this job get hideLoading
        // and the retry message.
        event.getError().printStackTrace();
        if (event.getJobId() == JOB_ID_GET_Cultural_Competitions_Spacial) {
            hideLoading();
            // reloadList is offered as the retry action and requests the current pageNumber again.
            showError(context, event.getError(), root_layout, this::reloadList);
            Log.e("ShowList==", event.getError().toString());
        }
    }
}
