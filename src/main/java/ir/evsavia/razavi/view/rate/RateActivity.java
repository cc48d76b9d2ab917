/*
 * Shows the user's rating screen by chaining two background jobs and handing their results to the
 * fragment. performRequest shows the loading indicator and starts the rate-types job. When that
 * response arrives on the main thread, the types are stored and the profile job is submitted. The
 * profile response hides the loading and passes score, types and user rates to the fragment. Each
 * job's error hides the loading and offers a retry of just that step; events are told apart only
 * by job id.
 */
package ir.evsavia.razavi.view.rate;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.RateTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.GetRateTypesRequest;
import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;
import ir.evsavia.razavi.logic.webservices.models.RateTypeResult;
import ir.evsavia.razavi.view.components.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RateActivity extends BaseActivity {
    private View rootView;
    /**
     * These ids route ErrorEvent and ResponseEvent to the step that produced them; events with any
     * other id fall through both switches unhandled.
     */
    public static final int JOB_ID_USER_PROFILE = 122001;
    public static final int JOB_ID_ALL_RATES = 122002;

    private RateFragment mFragment;
    /**
     * Set by the rate-types response and read by the profile response, so it is filled whenever
     * the profile is requested through this chain.
     */
    private RateTypeResult[] mAllRateTypeResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        rootView = findViewById(R.id.rootView);
        mFragment = (RateFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        performRequest();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rate, menu);
        return true;
    }

    private void retryUserProfile(View view) {
        getUserProfile();
    }

    private void retryAllRateTypes(View view) {
        getAllRateTypes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent event) {
        event.getException().printStackTrace();
        switch (event.getJobId()) {
            case JOB_ID_USER_PROFILE:
                hideLoading();
                // A profile retry submits the job again without showing the loading indicator,
                // since only getAllRateTypes calls showLoading.
                showError(RateActivity.this, event.getException(), rootView, this::retryUserProfile);
                break;
            case JOB_ID_ALL_RATES:
                hideLoading();
                showError(RateActivity.this, event.getException(), rootView, this::retryAllRateTypes);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        switch (event.getJobId()) {
            case JOB_ID_USER_PROFILE:
                hideLoading();
                // The cast relies on the profile job posting a ProfileResponse under this id.
                ProfileResponse profileResponse = (ProfileResponse) event;
                GetUserProfileModel.RateList[] rateLists = profileResponse.getRateLists();
                mFragment.replaceModelsList(profileResponse.getScore(), mAllRateTypeResults, rateLists);
                break;
            case JOB_ID_ALL_RATES:
                // the rate types are needed before the profile can be shown
                mAllRateTypeResults = ((RateTypesEvent) event).getRateTypeResults();
                getUserProfile();
                break;
        }
    }

    public void getUserProfile() {
        JobManager.getInstance(getApplicationContext()).submit(new GetProfileRequest(JOB_ID_USER_PROFILE));
    }

    @Override
    public void performRequest() {
        getAllRateTypes();
    }

    public void getAllRateTypes() {
        showLoading();
        JobManager.getInstance(getApplicationContext()).submit(new GetRateTypesRequest(JOB_ID_ALL_RATES));
    }
}
