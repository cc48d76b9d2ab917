/*
 * Shows the user's vicarious pilgrimage requests as a paged list and lets entries be deleted.
 * onResume resets paging, empties the list and posts a get job through JobManager, and results
 * come back as EventBus events handled on the main thread by onMessageEvent. Each page is appended
 * to the list given to the adapter, and scrolling to the end of a long enough list posts the next
 * page. A delete stores the row's position and id before posting its job; the response removes the
 * row by id, and failures of either job offer a retry that repeats the same request.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.VicariousPilgrimageResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.DeleteVicariousPilgrimageJob;
import ir.evsavia.razavi.logic.jobs.requests.vicarious.GetVicariousPilgrimageJob;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.mainnew.MainActivity;
import ir.evsavia.razavi.view.vicariousPilgrimage.adapters.VicariousPilgrimageAdapter;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimage;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowListVicariousPilgrimageActivity extends BaseActivity {

    /**
     * Job ids route ResponseEvent and ErrorEvent to the matching branch, so the two must differ
     * from each other.
     */
    private static final int JOB_ID_GET_Vicarious_Pilgrimages = 141001;
    private static final int JOB_ID_DELETE_Vicarious_Pilgrimages = 158001;
    Context context;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.list_vicarious_pilgrimage)
    RecyclerView listVicariousPilgrimage;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.btn_request_pilgrimage)
    AppCompatButton btnRequestPilgrimage;
    @BindView(R.id.empty_list)
    AppCompatTextView emptyList;
    @BindView(R.id.placeholder_adapter)
    ShimmerFrameLayout placeHolderAdapter;

    PrefSettings prefSettings;
    VicariousPilgrimageAdapter vicariousPilgrimageAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Zero-based page sent with each get request; reset to 0 in onResume and increased by the
     * scroll listener.
     */
    private int pageNumber = 0;
    /**
     * True when the activity was opened with the "Notification" extra; it changes what back does.
     */
    boolean Notification = false;

    /**
     * Item count at which the last next-page request fired, so a single scroll end does not post
     * the same page twice.
     */
    private int preLast;

    @Override
    protected void onPause() {
        try {
            placeHolderAdapter.stopShimmer();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * The list handed to the adapter; the response handler adds to it and removes from it, then
     * notifies the adapter.
     */
    List<GetVicariousPilgrimage> vicariousPilgrimages = new ArrayList<>();
    /**
     * deletePosition is kept for the retry path; deleteId lets the response find the row by id
     * even if positions have shifted.
     */
    private int deletePosition = 0;
    private Object deleteId;

    /**
     * Called by the adapter with the row position; the row must still be in the list at that
     * position.
     */
    private void deleteVicariousPilgrimage(int position) {
        deletePosition = position;
        deleteId = vicariousPilgrimages.get(position).getId();
        JobManager.getInstance(getApplicationContext()).addJob(new DeleteVicariousPilgrimageJob(JOB_ID_DELETE_Vicarious_Pilgrimages,vicariousPilgrimages.get(deletePosition).getId()));
    }

    /**
     * Builds the adapter and layout manager once, from onCreate, and then stops and hides the
     * shimmer placeholder.
     */
    private void FillVicariousPilgrimage() {
        vicariousPilgrimageAdapter = new VicariousPilgrimageAdapter(vicariousPilgrimages, this, this::deleteVicariousPilgrimage);
        listVicariousPilgrimage.setVisibility(View.VISIBLE);
        // Kept in a field because the scroll listener reads its child count and positions.
        layoutManager = new LinearLayoutManager(context);
        listVicariousPilgrimage.setLayoutManager(layoutManager);
        listVicariousPilgrimage.setAdapter(vicariousPilgrimageAdapter);

        try {
            placeHolderAdapter.stopShimmer();
            placeHolderAdapter.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Theme value 1 selects the sad palette, and any other value the normal one.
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
        // Alpha runs from 0 to 255: the normal theme draws the back-button background fully
        // opaque, and the sad theme draws it at 60.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void getVicariousPilgrimage() {

        VicariousPilgrimage vicariousPilgrimage = new VicariousPilgrimage();
        vicariousPilgrimage.setPageNumber(pageNumber);
        // A page size of 20 matches the threshold of 20 items in the scroll listener, so paging
        // starts only after a full first page.
        vicariousPilgrimage.setPageSize(20);

        JobManager.getInstance(getApplicationContext()).addJob(new GetVicariousPilgrimageJob(JOB_ID_GET_Vicarious_Pilgrimages, vicariousPilgrimage));
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.title_vicariousPilgrimage));
    }

    /**
     * Does nothing; loading starts in onResume.
     */
    @Override
    public void performRequest() {
    }

    /**
     * Its signature fits the retry callback of showError, which ignores the view and re-requests
     * the current pageNumber.
     */
    private void reloadVicariousPilgrimage(View v) {
        getVicariousPilgrimage();
    }

    private void retryDeleteVicariousPilgrimage(View view) {
        // Retries with the stored position, so it assumes the list has not changed since the
        // failed delete.
        deleteVicariousPilgrimage(deletePosition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only when opened from a notification: besides the default back handling, it finishes and
        // opens MainActivity with the "NotificationVicarious" extra set to true.
        if (Notification) {
            finish();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("NotificationVicarious", Notification);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        setContentView(R.layout.activity_show_vicariouspilgrimage);
        ButterKnife.bind(this);
        setAppBar();
        // The extra defaults to false when it is absent.
        Notification = getIntent().getBooleanExtra("Notification",false);
        changeTheme();
        prefSettings = PrefSettings.getInstance(context);


        // Requests the next page once the last loaded item becomes visible
        RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, 6 visible and the first visible at 14, 6 + 14 = 20
                // equals the total. Since preLast is 0, pageNumber becomes 1, preLast becomes 20
                // and page 1 is requested. Further scrolling at 20 items posts nothing until the
                // total grows to 40.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (totalItemCount >= 20) {
                    if ((visibleItemCount + pastVisibleItems) == totalItemCount) {
                        if (preLast != (visibleItemCount + pastVisibleItems)) {
                            pageNumber++;
                            preLast = (visibleItemCount + pastVisibleItems);
                            getVicariousPilgrimage();
                        }
                    }
                }

                super.onScrolled(listVicariousPilgrimage, dx, dy);
            }
        };

        // The listener reads layoutManager only when it runs, and FillVicariousPilgrimage, which
        // creates it, is called just below.
        listVicariousPilgrimage.setOnScrollListener(recyclerViewOnScrollListener);
        FillVicariousPilgrimage();
    }

    /**
     * Delivered on the main thread, so the views and the list are updated there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        if (responseEvent.getJobId() == JOB_ID_GET_Vicarious_Pilgrimages) {
            hideLoading();
            // Assumes every response for the get job id is a VicariousPilgrimageResponseEvent.
            GetVicariousPilgrimageModel responseModel = ((VicariousPilgrimageResponseEvent) responseEvent).getModel();
            // An empty page shows the empty label only when nothing was loaded before; an empty
            // later page leaves the existing rows alone.
            if (responseModel.GetVicariousPilgrimage().size() > 0) {
                emptyList.setVisibility(View.GONE);
                vicariousPilgrimages.addAll(responseModel.GetVicariousPilgrimage());
                vicariousPilgrimageAdapter.notifyDataSetChanged();
            } else if (vicariousPilgrimages.isEmpty()) {
                emptyList.setVisibility(View.VISIBLE);
            }
        }
        if (responseEvent.getJobId() == JOB_ID_DELETE_Vicarious_Pilgrimages) {
            hideLoading();
            // Removes only the first row whose id equals deleteId; if none matches, the list is
            // unchanged.
            for (int i = 0; i < vicariousPilgrimages.size(); i++) {
                if (deleteId != null && deleteId.equals(vicariousPilgrimages.get(i).getId())) {
                    vicariousPilgrimages.remove(i);
                    vicariousPilgrimageAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            showLoading();
            // Resets paging and the loaded rows, so each return to this screen reloads from page
            // 0; the loading indicator is hidden by the response or error handler.
            pageNumber = 0;
            preLast = 0;
            vicariousPilgrimages.clear();
            getVicariousPilgrimage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_request_pilgrimage)
    public void requestPilgrimage(View view) {
        startActivity(new Intent(context, ShowPersonListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getError().printStackTrace();
        // Errors for other job ids are only printed.
        switch (errorEvent.getJobId()) {
            case JOB_ID_GET_Vicarious_Pilgrimages:
                hideLoading();
                showError(context, errorEvent.getError(), root_layout, this::reloadVicariousPilgrimage);
                break;
            case JOB_ID_DELETE_Vicarious_Pilgrimages:
                hideLoading();
                // Shows a dialog with a fixed message, whose retry re-deletes the row at the
                // stored position.
                showDialogError(context,"خطا در برقراری اتصال به سرور",root_layout, this::retryDeleteVicariousPilgrimage);
                break;
        }
    }
}
