/*
 * Shows a paged history list: the activity queues a NazrHistoryJob for each page and, on the main
 * thread, turns each ResponseEvent into row models appended to one shared list, which it hands to
 * DevotionHistoryListFragment. The fragment reports scrolling to the end, and retries, back
 * through onRequestToLoad. A trailing WaitingItemViewModel marks that another page may exist,
 * while a short page sets mIsAllLoaded and stops further requests. Errors for this job flag that
 * trailing row and show a message.
 */
package ir.evsavia.razavi.view.devotion.history;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.NazrHistoryResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.tasks.api.NazrHistoryJob;
import ir.evsavia.razavi.logic.webservices.models.GetNazrHistoryModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.devotion.history.viewmodel.DevotionHistoryViewModel;
import ir.evsavia.razavi.view.devotion.history.viewmodel.WaitingItemViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevotionHistoryActivity extends BaseActivity implements IDevotionHistoryListFragmentCallback {
    /**
     * A response with exactly this many results is taken to mean more pages may follow.
     */
    private static final int PAGINATION_SIZE       = 20;
    private static final int JOB_ID_GET_DEVOTION_HISTORY = 127001;
    private              Context context;
    @BindView(R.id.img_back) CoordinatorLayout          img_back;
    @BindView(R.id.root_layout) ConstraintLayout root_layout;
    /**
     * Nothing shown here resets it, so once set, every later onRequestToLoad queues nothing.
     */
    private              boolean           mIsAllLoaded;
    /**
     * Owned here and passed whole to the fragment on every response; it only grows, apart from the
     * trailing waiting row being swapped.
     */
    private              List<BaseRecyclerViewModel> mModelList             = new ArrayList<>();

    private DevotionHistoryListFragment mFragment;

    private void changeTheme() {
        // theme 1 is the sad theme, anything else is normal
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
        // Dims the back view's background to 60 of 255 alpha, where the normal theme restores full
        // opacity.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * The view argument is unused; a retry reloads the same index.
     */
    private void retryRequest(final int index, View view) {
        onRequestToLoad(index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devotion_history);
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        // Must be set before changeTheme, which reads preferences and colors through it.
        context = this.getApplicationContext();
        mFragment = (DevotionHistoryListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.registerCallback(this);
        // Index 0 marks the first page, which also shows the loading indicator.
        onRequestToLoad(0);
        changeTheme();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getJobId() == JOB_ID_GET_DEVOTION_HISTORY) {
            hideLoading();
            // The cast assumes every response carrying this job id is a NazrHistoryResponseEvent.
            GetNazrHistoryModel model = ((NazrHistoryResponseEvent) event).getModel();
            int loadedItemsCount = model.getNazrHistoryResults().length;

            // Drops the old waiting row so that new results follow the last real item and a fresh
            // waiting row can go last.
            if (mModelList.size() > 0 && mModelList.get(mModelList.size() - 1) instanceof WaitingItemViewModel) {
                mModelList.remove(mModelList.size() - 1);
            }

            for (int i = 0; i < loadedItemsCount; i++) {
                GetNazrHistoryModel.NazrHistoryResult result = model.getNazrHistoryResults()[i];
                // Each model gets its position, which is the list size before it is added.
                mModelList.add(new DevotionHistoryViewModel(result, mModelList.size()));
            }

            if (loadedItemsCount == PAGINATION_SIZE) {
                mModelList.add(new WaitingItemViewModel(false, mModelList.size()));
            } else {
                mIsAllLoaded = true;
            }

            // If the fragment is not visible, the list still grows but is only pushed on a later
            // response.
            if (mFragment != null && mFragment.isVisible()) {
                mFragment.replaceModelsList(mModelList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        if (event.getJobId() == JOB_ID_GET_DEVOTION_HISTORY) {
            hideLoading();
            if (mFragment != null && mFragment.isVisible()) {
                mFragment.setLoadingError();
            }
            // The retry action passed here is empty.
            showError(getApplicationContext(), event.getException(), root_layout, view -> {
            });
        }
    }


    @Override
    public void onRequestToLoad(int index) {
        // Without a network connection an error with a retry is shown, but the method still goes
        // on to queue the job.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
             showError(getApplicationContext(), new IOException(), root_layout, view -> retryRequest(index, view));
        }

        if (index == 0) {
            showLoading();
        }

        // Index 0 is sent as 0, and any other index is sent plus one. Example: 21 rows (20 items
        // plus the waiting row) put the last visible position at 20, the fragment passes 19, and
        // the job gets 20.
        int number = 1;
        if (index == 0) {
            number = 0;
        }
        if (!mIsAllLoaded) {
            JobManager.getInstance(getApplicationContext())
                    .addJob(new NazrHistoryJob(JOB_ID_GET_DEVOTION_HISTORY, PAGINATION_SIZE, index + number));
        }
    }

    @Override public void performRequest() {
    }
}
