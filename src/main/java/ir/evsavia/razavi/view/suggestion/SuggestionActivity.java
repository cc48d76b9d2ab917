/*
 * An activity that hosts SuggestionFragment, colors its root layout from the saved theme, and
 * uploads the typed suggestion as a report through JobManager. The fragment's send button calls
 * performRequest, which fills the request fields from the fragment text and from base-class
 * location, device id and metadata, then submits an AddReportRequest tagged with
 * JOB_ID_USER_APP_SUGGESTION. Replies arrive on the event bus on the main thread. A success shows
 * a toast and finishes the activity after 500 ms. An error shows a retry that resubmits the stored
 * fields. Events that carry other job ids are ignored.
 */
package ir.evsavia.razavi.view.suggestion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ReportSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.report.AddReportRequest;
import ir.evsavia.razavi.logic.webservices.models.ReportSubject;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseReportActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuggestionActivity extends BaseReportActivity {
    private static final String TAG = SuggestionActivity.class.getCanonicalName();
    /**
     * Both event handlers match on this id, so it has to stay equal to the id passed into every
     * AddReportRequest below.
     */
    private static final int JOB_ID_USER_APP_SUGGESTION = 118001;
    /**
     * Sent as the ReportSubject id, and ID_REPORT_PRIORITY is sent as the priority; the int 1 is
     * widened into the long mPriority.
     */
    public static final int ID_ADD_APP_SUGGESTION = 9999;
    public static final int ID_REPORT_PRIORITY = 1;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    CoordinatorLayout img_back;
    private SuggestionFragment mFragment;

    private String mTitle;
    private String mMetaData;
    private String mDescription;
    private int mSubjectId;
    private long mPriority;
    private double mLat;
    private double mLon;
    private boolean mContactAllowed;
    private boolean mAnonymous;
    private String mDeviceId;
    /**
     * The application context, set in onCreate before changeTheme reads preferences and colors
     * through it.
     */
    private Context context;

    /**
     * A theme id of 1 picks the sad palette and dims the back button background to alpha 60 out of
     * 255; any other value gives the primary color at full alpha 255.
     */
    private void changeTheme() {
        int themeId = PrefSettings.getInstance(context).getAppTheme();
        if (themeId == 1) {
            changeThemeSad();
        } else {
            changeThemeNormal();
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
     * Reads the fragment's text at the time of the call and fixes the other fields: an empty
     * title, no contact and not anonymous. It must run before uploadSuggestion. The retry path
     * skips it, so a retry sends exactly what failed.
     */
    private void getRequestParam() {
        mTitle = "";
        mDescription = mFragment.getSuggestion();
        mSubjectId = ID_ADD_APP_SUGGESTION;
        mMetaData = getMetaData();
        mPriority = ID_REPORT_PRIORITY;
        mLat = getLat();
        mLon = getLon();
        mContactAllowed = false;
        mAnonymous = false;
        mDeviceId = getDeviceID();
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Takes a View only so it fits the retry action that showError receives.
     */
    private void retryUpload(View view) {
        uploadSuggestion();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        ButterKnife.bind(this);
        // Has to be assigned before changeTheme, which dereferences context.
        context = getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        changeTheme();

        // The fragment must be declared in activity_suggestion under R.id.fragment, because
        // getRequestParam reads its text.
        mFragment = (SuggestionFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent response) {

        switch (response.getJobId()) {
            case JOB_ID_USER_APP_SUGGESTION:
                // Any response that carries this job id must be a ReportSuccessEvent, or this cast
                // throws.
                ReportSuccessEvent reportSuccessEvent = (ReportSuccessEvent) response;
                longToast(R.string.report_send_suggestion_success);
                hideLoading();

                // new Handler() uses the main looper here, because the subscriber runs with
                // ThreadMode.MAIN, so finish is called on the UI thread half a second after the
                // toast.
                new Handler().postDelayed(
                        () -> finishActivity(),
                        500);
                break;
        }


    }

    @Override
    public void performRequest() {
        getRequestParam();
        uploadSuggestion();
    }

    public void uploadSuggestion() {
        // The loading indicator stays up until one of the two event handlers hides it for this job
        // id.
        showLoading();
        // Logged-in users get the longer constructor, with null as its second argument and as its
        // last argument, built on the application context. Others get the shorter one, built on
        // the activity. The field values are the same in both cases.
        if (PrefSettings.getInstance(getApplicationContext()).isLogin())
            JobManager.getInstance(getApplicationContext()).submit(
                    new AddReportRequest(JOB_ID_USER_APP_SUGGESTION,
                            null,
                            mTitle,
                            mDescription,
                            new ReportSubject(mSubjectId),
                            mMetaData,
                            mPriority,
                            mLat,
                            mLon,
                            mContactAllowed,
                            mAnonymous,
                            mDeviceId, null
                    ));
        else
            JobManager.getInstance(this).submit(
                    new AddReportRequest(JOB_ID_USER_APP_SUGGESTION,
                            mTitle,
                            mDescription,
                            new ReportSubject(mSubjectId),
                            mMetaData,
                            mPriority,
                            mLat,
                            mLon,
                            mContactAllowed,
                            mAnonymous,
                            mDeviceId
                    ));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        // The stack trace is printed for every error event, including those for other jobs.
        errorEvent.getError().printStackTrace();
        switch (errorEvent.getJobId()) {
            case JOB_ID_USER_APP_SUGGESTION:
                hideLoading();
                // The retry is anchored to root_layout and calls retryUpload, which resubmits
                // without rereading the fragment.
                showError(this,errorEvent.getError(), root_layout,this::retryUpload);
                break;
        }

    }

}
