/*
 * Runs the guest dining reservation screen, switching one fragment container between a text/info
 * screen, a list of the user's reserves and tokens, and a guest list used to reserve or edit a
 * meal. Startup enqueues a text request; its response fills the shared message table, sets the
 * location engine's reference coordinates, adds the three fragments hidden, then either opens the
 * intro or loads location and reserve list. Every network job is enqueued on JobManager with a job
 * id, and both EventBus handlers branch on that id to route success and failure. Fragment
 * callbacks start meal, reserve, edit and cancel requests, and mReserveForEdit marks whether the
 * current guest list edits an existing reserve.
 */
package ir.evsavia.razavi.view.dining;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.logic.alarm.AlarmScheduler;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.HtmlContentEvent;
import ir.evsavia.razavi.logic.jobs.events.LocationSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.MealsSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.MehmansaraReserveEvent;
import ir.evsavia.razavi.logic.jobs.events.ReserveListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServerErrorEvent;
import ir.evsavia.razavi.logic.jobs.network.requests.CancelReserveRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.EditReserveRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.LocationRequest2;
import ir.evsavia.razavi.logic.jobs.network.requests.MealsRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveListRequest;
import ir.evsavia.razavi.logic.jobs.network.requests.ReserveRequest;
import ir.evsavia.razavi.logic.jobs.requests.remote.TextRequest;
import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.logic.webservices.models.GetMehmansaraLocationModel;
import ir.evsavia.razavi.logic.webservices.models.GetTextModel;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsModel;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveModel;
import ir.evsavia.razavi.logic.webservices.models.MyMealsModel;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.model.TextClass;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveItemViewModel;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveTokenItemViewModel;
import ir.evsavia.razavi.view.mehmansara.reserved.MealReservedActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiningActivity extends DiningLocationManager
        implements
        View.OnClickListener,
        IReserveListFragmentCallback,
        IGuestListFragmentCallback,
        IDiningTextFragmentCallback {

    /**
     * Job ids tag each enqueued request so the two EventBus handlers can tell which response or
     * error arrived; each id must stay distinct from the others.
     */
    public static final int JOB_ID_CANCEL_RESERVE = 108003;
    public static final int JOB_ID_EDIT_RESERVE_MEHMANSARA = 108005;
    public static final int JOB_ID_GET_MEHMANSARA_LOCATION = 108006;
    public static final int JOB_ID_MEHMANSARA_MEAL = 108001;
    public static final int JOB_ID_REQUEST_RESERVE_LIST = 108002;
    public static final int JOB_ID_RESERVE_MEHMANSARA = 108004;
    private static final int JOB_ID_TEXT = 148004;
    /**
     * Static, so it is shared by every instance and survives recreation; rebuilt on each text
     * response and handed to the text and guest list fragments through the bundle.
     */
    private static String[] MEHMANSARA_MESSAGES;

    /**
     * Request codes matched in onRequestPermissionsResult to decide whether to continue with
     * location checks or with the QR scanner.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;
    public static final int PERMISSIONS_REQUEST_CAMERA = 20;

    /**
     * Application context, used for preferences, resources and error display; set in onCreate
     * before changeTheme reads it.
     */
    private Context context;

    @BindView(R.id.root_layout) ConstraintLayout root_layout;
    @BindView(R.id.img_back) LinearLayout img_back;

    /**
     * One bundle reused as arguments for both the text fragment and the guest list fragment.
     */
    Bundle bundle = new Bundle();
    /**
     * Tag sent with the text request and reused by retryLoadInfos.
     */
    String tag = "MEHMANSARA";
    String code = "";

    /**
     * Set when the intro is opened from the menu, so onActivityResult can skip reloading data that
     * is already on screen.
     */
    private boolean mIsIntroFromMenu;

    /**
     * Which fragment is shown: the text screen, the reserve list, or the guest list; drives both
     * setDiningStateFragment and setDiningStateButton.
     */
    enum DiningState {
        NO_RESERVE_AND_TOKEN,
        RESERVE_LIST,
        GUEST_LIST
    }

    /**
     * Selects the custom transition pair used by setDiningStateFragment; NO_ANIMATION leaves the
     * transaction without custom animations.
     */
    enum AnimationState {
        NO_ANIMATION,
        FORWARD_ANIMATION,
        BACKWARD_ANIMATION
    }

    /**
     * All three fragments stay null until the first successful text response creates them; code
     * that shows or hides them assumes that response has arrived.
     */
    private DiningTextFragment mDiningTextFragment;
    private ReserveListFragment mReserveListFragment;
    private GuestListFragment mGuestListFragment;

    /**
     * Non-null only while an existing reserve is being edited; onReserveToken clears it,
     * requestEditReserve sets it, and onBackPressed and the populate helpers read it.
     */
    private ReservedModel mReserveForEdit;

    /**
     * Only starts the text request here; fragments and the reserve list arrive later through
     * onMessageEvent, so nothing in this method may touch the fragments.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dining);

        ButterKnife.bind(this);

        // Must be assigned before changeTheme, which reads preferences and colors through this
        // context.
        context = getApplicationContext();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableBackButton();

        // Needs the ButterKnife-bound root_layout and img_back, so it has to run after bind.
        changeTheme();

        // The JOB_ID_TEXT response to this request is what builds the fragments and continues
        // loading.
        loadInfos(tag);

        findViewById(R.id.add_guest_button).setOnClickListener(this);
        findViewById(R.id.back_main_menu_button).setOnClickListener(this);
        findViewById(R.id.reserve_final_button).setOnClickListener(this);
        findViewById(R.id.find_location_button).setOnClickListener(this);


        // An "alarmType" extra equal to "typeFood" means the screen was opened from a food alarm,
        // so the alarm schedule is set up again.
        if (getIntent().getStringExtra("alarmType")!=null)
        {
            if(getIntent().getStringExtra("alarmType").equals("typeFood"))
            {
                AlarmScheduler.getInstance(getApplicationContext()).schedule();
            }
        }

        if(!LocationUtils.hasLocationPermission(this))
        {
            // The text fragment is assigned only when the text response arrives, so on first
            // creation this null check lets the permission request through whenever permission is
            // missing.
            if (mDiningTextFragment == null || mDiningTextFragment.isVisible())
            {
                requestLocationPermission();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dining, menu);
        return true;
    }

    /**
     * Falls through to the superclass after handling, so the default handling also sees the item.
     */
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_intro) {
            // Marks the intro as menu-launched; onActivityResult reads and resets this flag for
            // request code 2.
            mIsIntroFromMenu = true;
            ActivityHelper.startIntroActivity(this, 2);

        } else if (id==R.id.action_qr) {
            openQR();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Request code 2 matches the intro started from here; only an automatic intro (first visit)
     * triggers the location and reserve list loads that the text response postponed, and the flag
     * is reset in either case.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode==2) {
            if (!mIsIntroFromMenu) {
                mIsIntroFromMenu = false;
                requestReserveList();
                requestGetMehmansaraLocation();
            }
            mIsIntroFromMenu = false;
        }
    }

    /**
     * Plain back when the reserve list or text screen is showing; from the guest list, an empty
     * new reservation returns quietly to the reserve list, while other cases ask for confirmation
     * before leaving the edit.
     */
    @Override
    public void onBackPressed()
    {
        if (mReserveListFragment != null && mReserveListFragment.isVisible()) {
            super.onBackPressed();
        }

        else if(mDiningTextFragment != null && mDiningTextFragment.isVisible()) {
            super.onBackPressed();
        }

        else
        {
            // Only a new reservation (not an edit) with zero guests returns straight to the list
            // without a dialog; a new reservation with guests, or any edit, goes on to the
            // confirmation check below.
            if (mReserveForEdit == null) {
                if (mGuestListFragment != null && mGuestListFragment.getGuestCount() == 0) {
                    DiningState state = DiningState.RESERVE_LIST;
                    setDiningStateFragment(state, AnimationState.BACKWARD_ANIMATION).commit();
                    setDiningStateButton(state);
                    return;
                }
            }

            // If the reserve list fragment was never created the confirmation is skipped and the
            // activity's default back runs.
            if(mReserveListFragment != null && !mReserveListFragment.isVisible()) {
                showEditBackDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void performRequest() {

    }

    /**
     * Success events arrive on the main thread and are told apart by job id; each cast below
     * relies on the request for that id posting the matching event subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull ResponseEvent responseEvent)
    {
        int jobId = responseEvent.getJobId();
        switch (jobId)
        {
            // Hides the loading shown by requestReserveList, then picks the reserve list or the
            // text screen from the result.
            case JOB_ID_REQUEST_RESERVE_LIST:
                hideLoading();
                consumeReserveListSuccess(((ReserveListEvent) responseEvent).getResult());
                break;
            // The event carries the token the meals were requested for, so the guest list can
            // reserve against it.
            case JOB_ID_MEHMANSARA_MEAL:
                hideLoading();
                MealsSuccessEvent meals = (MealsSuccessEvent) responseEvent;
                consumeMealsListSuccess(meals.getResult(), meals.getToken());
                break;
            // A completed reservation clears guest errors, refreshes the list, then hands the
            // result to MealReservedActivity and closes this screen.
            case JOB_ID_RESERVE_MEHMANSARA:
                requestReserveList();

                if (mGuestListFragment != null)
                    mGuestListFragment.clearGuestError();

                // Serialized to JSON because the result travels to the next activity as a plain
                // string extra under "result".
                MehmansaraReserveModel reserve = ((MehmansaraReserveEvent) responseEvent).getResult();

                String resulta = new Gson().toJson(reserve.getmMehmansaraReserveResult());

                Intent intent = new Intent(DiningActivity.this, MealReservedActivity.class);
                intent.putExtra("result", resulta);
                startActivity(intent);

                // Finishing here means the refreshed reserve list is not shown on this screen;
                // returning goes to whatever was below it.
                finish();

                break;
            // A successful cancel only refreshes the list; the new list response decides which
            // state is shown.
            case JOB_ID_CANCEL_RESERVE:
                requestReserveList();
                break;
            // A successful edit refreshes the list and clears the guest error marks left by a
            // previous failed attempt.
            case JOB_ID_EDIT_RESERVE_MEHMANSARA:
                requestReserveList();

                if (mGuestListFragment != null)
                    mGuestListFragment.clearGuestError();

                break;
            // Passes the location result to the text fragment when it exists; if the text response
            // has not created it yet, the result is dropped.
            case JOB_ID_GET_MEHMANSARA_LOCATION:
                LocationSuccessEvent locationSuccessEvent = (LocationSuccessEvent) responseEvent;

                GetMehmansaraLocationModel.MehmansaraLocation locationResponse =
                        locationSuccessEvent.getResponse().getResult();

                if (mDiningTextFragment != null)
                    mDiningTextFragment.setMehmansaraLocation(locationResponse);

                break;
            // Parses the text response and prepares the fragments; any exception in parsing shows
            // a retryable error and returns before fragments are created, so a retry can build
            // them later.
            case JOB_ID_TEXT:
                try {
                    hideLoading();
                    GetTextModel response = ((HtmlContentEvent) responseEvent).getResponse();
                    List<TextClass> contents=response.getResult().getHtmlContents();
                    Log.i("intro", "title size:" +contents.size());
                    // Static fields on the location engine, so later distance checks use the
                    // server-supplied coordinates and distance.
                    BaseLocationEngine.HARAM_LAT=response.getResult().getHaramLat();
                    BaseLocationEngine.HARAM_LONG=response.getResult().getHaramLong();
                    BaseLocationEngine.HARAM_DISTANCE=response.getResult().getDistance();
                    // At least 16 slots so every fixed index below fits even when fewer texts
                    // arrive; e.g. 5 contents still give a 16-slot array, with slots of absent
                    // codes left null.
                    MEHMANSARA_MESSAGES=new String[Math.max(contents.size(), 16)];
                    for (int i=0;i<contents.size();i++)
                    {
                        // Each known code, compared after trimming, lands in a fixed slot from 0
                        // to 15; unknown codes are skipped, and a repeated code overwrites its
                        // slot with the later content.
                        if (contents.get(i).getCode().trim().equals("WAITINGFORINVITATION")){
                            MEHMANSARA_MESSAGES[0]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("FOODLIMITALERT")){
                            MEHMANSARA_MESSAGES[1]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("FOODLIMIT2")){
                            MEHMANSARA_MESSAGES[2]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("WINNOTICE")){
                            MEHMANSARA_MESSAGES[3]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("LOTTORY")){
                            MEHMANSARA_MESSAGES[4]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("AROUNDSHRINE")){
                            MEHMANSARA_MESSAGES[5]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("MEHMANSARAHINTNOLOCATION")){
                            MEHMANSARA_MESSAGES[6]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("MEHMANSARAHINTINHARAMNONET")){
                            MEHMANSARA_MESSAGES[7]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("MEHMANSARAHINTNOTINHARAM")){
                            MEHMANSARA_MESSAGES[8]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("NOGPS")){
                            MEHMANSARA_MESSAGES[9]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("GUEST_DECS")){
                            MEHMANSARA_MESSAGES[10]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("GUEST_TOTAL")){
                            MEHMANSARA_MESSAGES[11]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("GUEST_REMAIN")){
                            MEHMANSARA_MESSAGES[12]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("GUEST_DELETE")){
                            MEHMANSARA_MESSAGES[13]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("RESERVE_FUTURE")){
                            MEHMANSARA_MESSAGES[14]=contents.get(i).getContent();
                        }else if (contents.get(i).getCode().trim().equals("MAX_REMAIN_MEAL")){
                            MEHMANSARA_MESSAGES[15]=contents.get(i).getContent();
                        }
                    }
                }
                catch (Exception e)
                {
                    // Parsing failure shows the error with a retry that reruns loadInfos; the
                    // return skips fragment creation.
                    e.printStackTrace();
                    showError(context, e, root_layout, view -> retryLoadInfos(view));
                    return;
                }

                // Stored after parsing so both fragments receiving this bundle read the same
                // message array.
                bundle.putStringArray("MEHMANSARA_MESSAGES", MEHMANSARA_MESSAGES);

                // All fragments are added and hidden in one transaction; the null checks keep a
                // second text response (for example after retry) from adding duplicates.
                FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();

                if(mDiningTextFragment == null) {
                    mDiningTextFragment  = new DiningTextFragment();
                    mDiningTextFragment.setArguments(bundle);
                    mDiningTextFragment.registerCallback(this);
                    fTransaction.add(R.id.fragment_container, mDiningTextFragment);
                    fTransaction.hide(mDiningTextFragment);
                }

                // Receives the message bundle like the text fragment; the reserve list fragment
                // below gets no arguments.
                if(mGuestListFragment == null) {
                    mGuestListFragment = new GuestListFragment();
                    mGuestListFragment.setArguments(bundle);
                    mGuestListFragment.registerCallback(this);
                    fTransaction.add(R.id.fragment_container, mGuestListFragment);
                    fTransaction.hide(mGuestListFragment);
                }

                // Added last, so setDiningStateFragment can show or hide any of the three
                // afterwards.
                if(mReserveListFragment == null) {
                    mReserveListFragment = new ReserveListFragment();
                    mReserveListFragment.registerCallback(this);
                    fTransaction.add(R.id.fragment_container, mReserveListFragment);
                    fTransaction.hide(mReserveListFragment);
                }

                // Committed before the requests below, so their responses find the fragments
                // attached.
                fTransaction.commit();

                // On first visit the intro runs and the data loads wait for onActivityResult;
                // otherwise location and reserve list are requested right away.
                if (!PrefSettings.getInstance(getApplicationContext()).isMehmansaraIntroShown())
                {
                    ActivityHelper.startIntroActivity(this, 2);
                }
                else {
                    requestGetMehmansaraLocation();
                    requestReserveList();
                }

                break;
        }
    }


    // Called on the main thread when an ErrorEvent is posted.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull ErrorEvent errorEvent) {
        // Error events also arrive on the main thread by job id; most cases clear the loading
        // indicator and offer a retry that rebuilds the failed request.
        errorEvent.getThrowable().printStackTrace();

        int jobId = errorEvent.getJobId();
        switch (jobId) {
            case JOB_ID_REQUEST_RESERVE_LIST:
                hideLoading();
                consumeReserveListError(errorEvent);
                break;
            case JOB_ID_MEHMANSARA_MEAL:
                hideLoading();
                // The failed request is kept so the retry reuses its token and reserve id.
                MealsRequest request = (MealsRequest)errorEvent.getRequest();
                showError(getApplicationContext(), errorEvent.getThrowable(), root_layout, view ->retryMealList(request, view));
                break;
            // Reserve and edit failures show the error without retry and then mark the failing
            // guest through errorEvent.
            case JOB_ID_RESERVE_MEHMANSARA:
                hideLoading();
                showError(getApplicationContext(), errorEvent.getThrowable(), root_layout, null);
                errorEvent(errorEvent);
                break;
            // A failed cancel shows only a fixed toast; the underlying error is not displayed.
            case JOB_ID_CANCEL_RESERVE:
                hideLoading();
                longToast(R.string.you_can_not_cencel_this_reserve);
                break;
            case JOB_ID_EDIT_RESERVE_MEHMANSARA:
                hideLoading();
                showError(getApplicationContext(), errorEvent.getThrowable(), root_layout, null);
                errorEvent(errorEvent);
                break;
            // Text failure offers a retry of loadInfos, since nothing else on the screen can load
            // without it.
            case JOB_ID_TEXT:
                errorEvent.getThrowable().printStackTrace();
                hideLoading();
                showError(context, errorEvent.getThrowable(), root_layout, view -> retryLoadInfos(view));
                break;
        }

    }



    /**
     * Add guest and final reserve delegate to the guest list fragment, which exists once the text
     * response arrives because these buttons are only made visible after that.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_guest_button:
                mGuestListFragment.showAddGuestDialog();
                break;
            case R.id.reserve_final_button:
                mGuestListFragment.showReserveDatePicker();
                break;
            case R.id.back_main_menu_button:
                onBackPressed();
                break;
            // Checks run in order, permission then GPS then network, and the first failure shows a
            // snackbar and stops; only when all pass does a location refresh start.
            case R.id.find_location_button:
                boolean hasPermission = LocationUtils.hasLocationPermission(getApplicationContext());
                if (!hasPermission) {
                    showCustomSnackBarError(getApplicationContext(), "دسترسی برای دریافت موقعیت توسط رضوان داده نشده است.", root_layout, "دسترسی می دهم", this::requestLocationPermissionFromView);
                    return;
                }

                // Permission is present at this point; the snackbar action opens system location
                // settings.
                boolean isEnabled = LocationUtils.isGpsEnabled(getApplicationContext());
                if (!isEnabled) {
                    showCustomSnackBarError(getApplicationContext(), "سرویس موقعیت یاب شما فعال نیست.", root_layout, "فعال کردن", this::enableGpsFromView);
                    return;
                }

                // Without network the location lookup could not be sent, so it stops here with no
                // retry action.
                boolean connected = NetworkUtils.isConnected(getApplicationContext());
                if (!connected) {
                    showSnackBarError(getApplicationContext(), "دسترسی به اینترنت مقدور نمی باشد.", root_layout, null);
                    return;
                }

                shortToast("در حال بروزرسانی");
                // After the inherited checkLocation reports an update, the listener enqueues the
                // server location request.
                setILocationUpdatedListener(this::requestGetMehmansaraLocation);
                checkLocation();
                break;
        }
    }

    /**
     * Returns to the reserve list with the backward animation, used after confirming to leave an
     * edit.
     */
    private void showReserveListState() {
        DiningState state = DiningState.RESERVE_LIST;
        setDiningStateFragment(state, AnimationState.BACKWARD_ANIMATION).commit();
        setDiningStateButton(state);
    }

    /**
     * Gives the guest list the meals and token, plus the reserve being edited when in edit mode;
     * run from runOnCommit so the fragment has been shown first.
     */
    private  void populateGuestList(MehmansaraMealsModel.MealsResult meals, ReserveToken token) {
        mGuestListFragment.setMealsResult(meals);
        mGuestListFragment.setReserveToken(token);
        if (mReserveForEdit != null)
            mGuestListFragment.setMealReserveForEdit(mReserveForEdit);
    }

    /**
     * Runs after commit so the text fragment is visible when its state and the matching buttons
     * are set.
     */
    private void showNoReserveState() {
        mDiningTextFragment.setState(DiningState.NO_RESERVE_AND_TOKEN);
        setDiningStateButton(DiningState.NO_RESERVE_AND_TOKEN);
    }

    /**
     * Builds but does not commit the transaction, so callers can attach runOnCommit work before
     * committing; it expects all three fragments to exist and shows exactly one of them.
     */
    private FragmentTransaction setDiningStateFragment(DiningState state, AnimationState animationState) {
        FragmentManager fManager = getSupportFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();

        switch (animationState)
        {
            case FORWARD_ANIMATION:
                fTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
                break;
            case BACKWARD_ANIMATION:
                fTransaction.setCustomAnimations(R.anim.fragment_back_enter, R.anim.fragment_back_exit);
                break;
            case NO_ANIMATION:
                break;
        }

        // Each state shows one fragment, hides the other two, and sets the toolbar title: the
        // guest list uses its own title, the other two share the dining title.
        switch (state) {
            case NO_RESERVE_AND_TOKEN:
                fTransaction.show(mDiningTextFragment);
                fTransaction.hide(mGuestListFragment);
                fTransaction.hide(mReserveListFragment);
                setTitle(R.string.title_activity_dining);
                break;
            case RESERVE_LIST:
                fTransaction.hide(mDiningTextFragment);
                fTransaction.hide(mGuestListFragment);
                fTransaction.show(mReserveListFragment);
                setTitle(R.string.title_activity_dining);
                break;
            case GUEST_LIST:
                fTransaction.hide(mDiningTextFragment);
                fTransaction.show(mGuestListFragment);
                fTransaction.hide(mReserveListFragment);
                setTitle(R.string.complete_register);
                break;
        }

        // Callers must commit this transaction or the switch never happens.
        return fTransaction;
    }

    /**
     * Changes only the views listed for each state; views not named in a case keep whatever
     * visibility the previous state gave them.
     */
    private void setDiningStateButton(DiningState state) {
        switch (state) {
            case NO_RESERVE_AND_TOKEN:
                findViewById(R.id.back_main_menu_button).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                break;
            // The reserve list hides the whole bottom bar, including its buttons and the location
            // button.
            case RESERVE_LIST:
                findViewById(R.id.back_main_menu_button).setVisibility(View.GONE);
                findViewById(R.id.add_guest_button).setVisibility(View.GONE);
                findViewById(R.id.reserve_final_button).setVisibility(View.GONE);
                findViewById(R.id.bottom_layout).setVisibility(View.GONE);
                findViewById(R.id.find_location_button).setVisibility(View.GONE);
                break;
            // The location button is hidden here; only onFindLocationButtonVisible shows it again.
            case GUEST_LIST:
                findViewById(R.id.add_guest_button).setVisibility(View.VISIBLE);
                findViewById(R.id.reserve_final_button).setVisibility(View.VISIBLE);
                findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.find_location_button).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A network failure keeps the user on a retryable error; any other error is treated as having
     * no reserves and shows the text screen.
     */
    private void consumeReserveListError(ErrorEvent errorEvent) {
        if (errorEvent.getThrowable() instanceof IOException)  {
            showError(getApplicationContext(), errorEvent.getThrowable(), root_layout, view -> retryRequestReserveList(view));
        } else {
            showNorReserveNorToken();
        }
    }

    /**
     * Builds one list with reserves first, then tokens, each given its running position; with 2
     * reserves and 3 tokens, reserves get 0 and 1 and tokens get 2, 3 and 4.
     */
    private void showReserveItems(MyMealsModel.MyMealsResult result) {
        List<BaseRecyclerViewModel> reserveItems = new ArrayList<>();

        for (int i=0;i< result.getReserves().size();i++) {
            ReservedModel meal = result.getReserves().get(i);
            reserveItems.add(new ReserveItemViewModel(meal, i));
        }

        // Token positions continue after the reserves so that no two items share a position.
        for (int i=0;i<result.getReserveTokens().size();i++) {
            ReserveToken token = result.getReserveTokens().get(i);
            reserveItems.add(new ReserveTokenItemViewModel(token, result.getReserves().size() + i));
        }

        mReserveListFragment.setModelList(reserveItems);
    }

    /**
     * Any reserve or token switches to the reserve list without animation; an empty result, e.g. 0
     * reserves and 0 tokens, falls back to the text screen.
     */
    private void consumeReserveListSuccess(MyMealsModel.MyMealsResult result) {
        if (result.getReserves().size() + result.getReserveTokens().size() > 0) {
            DiningState state = DiningState.RESERVE_LIST;
            FragmentTransaction fTransaction = setDiningStateFragment(state, AnimationState.NO_ANIMATION);
            // The items are filled only after the commit, once the list fragment is shown.
            fTransaction.runOnCommit(() -> this.showReserveItems(result));
            fTransaction.commit();
            setDiningStateButton(state);
        } else {
            showNorReserveNorToken();
        }
    }

    /**
     * Shows the text screen with the forward animation, then checks GPS and may pop the enable-GPS
     * dialog.
     */
    private void showNorReserveNorToken() {
        DiningState state = DiningState.NO_RESERVE_AND_TOKEN;
        FragmentTransaction fTransaction = setDiningStateFragment(state, AnimationState.FORWARD_ANIMATION);
        fTransaction.runOnCommit(this::showNoReserveState);
        fTransaction.commit();
        setDiningStateButton(state);

        checkGpsService();
    }

    /**
     * Opens the guest list for a reservation or edit; the loop only decides which populate helper
     * runs after the commit, and both branches switch to GUEST_LIST with the forward animation.
     */
    private void consumeMealsListSuccess(MehmansaraMealsModel.MealsResult result, ReserveToken token) {

        MehmansaraMealsModel.Meal[] meals = result.getMeals();
        boolean hasMealReserve = false;

        // Stops at the first meal with remaining count above zero; all zero or an empty array
        // leaves the flag false.
        for (MehmansaraMealsModel.Meal mealModel : meals) {
            if (mealModel.getRemaining() > 0) {
                hasMealReserve = true;
                break;
            }
        }

        if (hasMealReserve) {
            DiningState state = DiningState.GUEST_LIST;
            FragmentTransaction fTransaction = setDiningStateFragment(state, AnimationState.FORWARD_ANIMATION);
            fTransaction.runOnCommit(() -> this.populateGuestListOnSuccess(result, token));
            fTransaction.commit();;
            setDiningStateButton(state);
        } else {
            DiningState state = DiningState.GUEST_LIST;
            FragmentTransaction fTransaction = setDiningStateFragment(state, AnimationState.FORWARD_ANIMATION);
            fTransaction.runOnCommit(() -> populateGuestList(result, token));
            fTransaction.commit();
            setDiningStateButton(state);
        }

        // Start mode was set by the callback that requested the meals, so editing guests shows the
        // accept-guests label and other modes show accept-and-continue.
        if (mGuestListFragment.getStartMode() == GuestListFragment.StartMode.EDIT_GUEST) {
            ((Button)findViewById(R.id.reserve_final_button)).setText(R.string.accept_guests);
        }
        else {
            ((Button)findViewById(R.id.reserve_final_button)).setText(R.string.accept_and_continue);
        }
    }

    /**
     * Error-snackbar retry action; the view argument is unused and the stored tag is reloaded.
     */
    private void retryLoadInfos(View view)
    {
        loadInfos(tag);
    }

    /**
     * Same steps as populateGuestList: meals and token, plus the edited reserve when one is set.
     */
    private void populateGuestListOnSuccess(MehmansaraMealsModel.MealsResult meals, ReserveToken token) {
        mGuestListFragment.setMealsResult(meals);
        mGuestListFragment.setReserveToken(token);
        if (mReserveForEdit != null)
            mGuestListFragment.setMealReserveForEdit(mReserveForEdit);
    }

    /**
     * Reissues the meal request with the token and reserve id of the failed one; a null reserve id
     * means a new reservation.
     */
    private void retryMealList(MealsRequest mealsRequest, View view) {
        requestMealList(mealsRequest.getToken(), mealsRequest.getReserveId());
    }

    private void retryRequestReserveList(View view) {
        requestReserveList();
    }

    /**
     * Called back by a fragment to show or hide the location button.
     */
    @Override
    public void onFindLocationButtonVisible(boolean visible) {
        findViewById(R.id.find_location_button).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * No connectivity check here; a failure would reach neither handler's switch, since this id
     * has no error case.
     */
    private void requestGetMehmansaraLocation() {
        JobManager.getInstance(getApplicationContext()).enqueue(new LocationRequest2(JOB_ID_GET_MEHMANSARA_LOCATION));
    }

    /**
     * Runtime permissions exist only from Android M; on older versions the permission is granted
     * at install, so nothing is requested.
     */
    private void requestLocationPermission() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Adapter for snackbar actions, which pass the clicked view.
     */
    private void requestLocationPermissionFromView(View view) {
        requestLocationPermission();
    }

    /**
     * Adapter for the snackbar action, opening the system GPS settings.
     */
    private void enableGpsFromView(View view) {
        LocationUtils.openGpsSettings(this);
    }

    /* Request */
    private void requestReserveList() {
        // Offline, it shows an IOException-based error with no retry action instead of enqueuing;
        // online, the loading shown here is hidden by either handler.
        boolean connected = NetworkUtils.isConnected(getApplicationContext());
        if (connected) {
            showLoading();
            JobManager.getInstance(getApplicationContext()).enqueue(new ReserveListRequest(JOB_ID_REQUEST_RESERVE_LIST));
        }
        else {
            showError(getApplicationContext(), new IOException(), root_layout, null);
        }
    }

    /**
     * The reserve id is null for a new reservation and the existing id when editing; both handlers
     * hide the loading shown here.
     */
    private void requestMealList(ReserveToken token, String reserveId) {
        showLoading();
        JobManager.getInstance(getApplicationContext()).enqueue(new MealsRequest(JOB_ID_MEHMANSARA_MEAL, token, reserveId));

    }

    /**
     * Converts each guest to a request person in list order, with national code, birth date and a
     * null note, and reserves for the given date and meal against the token's id.
     */
    private void requestFinalReserve(List<PersonInfoModel> personInfos, ReserveToken token, String date, String meal) {
        showLoading();

        // One slot per guest; an empty guest list sends an empty array.
        MehmansaraReserveArgs.Person[] persons = new MehmansaraReserveArgs.Person[personInfos.size()];

        final String note = null;

        for (int i=0;i<personInfos.size();i++) {
            PersonInfoModel personInfo = personInfos.get(i);
            MehmansaraReserveArgs.Person person = new MehmansaraReserveArgs.Person(personInfo.getNationalCode(), personInfo.getBirthDate(), note);
            persons[i] = person;
        }

        // Note the argument order: date and meal come before persons and token id, unlike the edit
        // request.
        JobManager.getInstance(getApplicationContext()).enqueue(new ReserveRequest(JOB_ID_RESERVE_MEHMANSARA, date, meal, persons, token.getId()));
    }

    /**
     * Same guest conversion as requestFinalReserve, but sends an edit for the given reserve id.
     */
    private void requestEditFinalReserve(List<PersonInfoModel> personInfos, ReserveToken token, String date, String meal, String reserveId) {
        showLoading();

        MehmansaraReserveArgs.Person[] persons = new MehmansaraReserveArgs.Person[personInfos.size()];

        final String note = null;

        for (int i=0;i<personInfos.size();i++) {
            PersonInfoModel personInfo = personInfos.get(i);
            MehmansaraReserveArgs.Person person = new MehmansaraReserveArgs.Person(personInfo.getNationalCode(), personInfo.getBirthDate(), note);
            persons[i] = person;
        }

        // The edit request takes reserve id and token id before date, meal and persons.
        JobManager.getInstance(getApplicationContext()).enqueue(new EditReserveRequest(JOB_ID_EDIT_RESERVE_MEHMANSARA, reserveId, token.getId(), date, meal, persons));

    }

    /**
     * Cancels by reserve id; success refreshes the list and failure shows a fixed toast.
     */
    private void requestCancelReserve(ReservedModel modelReserve) {
        showLoading();
        JobManager.getInstance(getApplicationContext()).enqueue(new CancelReserveRequest(JOB_ID_CANCEL_RESERVE, modelReserve.getReserveId()));

    }

    /**
     * Remembering the reserve first lets the guest list populate helpers pass it to the fragment
     * once the meals arrive.
     */
    private void requestEditReserve(ReservedModel modelReserve) {
        mReserveForEdit = modelReserve;
        requestMealList(modelReserve.getReserveToken(),  modelReserve.getReserveId());
    }

    /* Callback */
    @Override
    public void onReserveToken(ReserveToken token) {
        // Starts a new reservation: clears edit state and any edit date and meal, then loads meals
        // for the token without a reserve id.
        mReserveForEdit = null;
        mGuestListFragment.setStartMode(GuestListFragment.StartMode.RESERVING);
        mGuestListFragment.setEditInfo(null, null);
        requestMealList(token, null);
    }

    /**
     * Reserve list callback; the reserve is cancelled without a confirmation step here.
     */
    @Override
    public void onCancelReserve(ReservedModel model) {
        requestCancelReserve(model);
    }

    /**
     * Guest-editing mode with no preset date or meal; the meals request then reopens the guest
     * list for this reserve.
     */
    @Override
    public void onEditGuestReserve(ReservedModel model) {
        mGuestListFragment.setStartMode(GuestListFragment.StartMode.EDIT_GUEST);
        mGuestListFragment.setEditInfo(null, null);
        requestEditReserve(model);
    }

    /**
     * Time-editing mode passes the reserve's current date and meal to the guest list before
     * loading meals.
     */
    @Override
    public void onEditTimeReserve(ReservedModel model) {
        mGuestListFragment.setStartMode(GuestListFragment.StartMode.EDIT_TIME);
        mGuestListFragment.setEditInfo(model.getDate(), model.getMeal());
        requestEditReserve(model);
    }

    /**
     * Guest list callbacks forward straight to the request builders.
     */
    @Override
    public void onReserveRequest(List<PersonInfoModel> personInfos, ReserveToken token, String date, String meal) {
        requestFinalReserve(personInfos, token, date, meal);
    }

    @Override
    public void onEditReserveRequest(List<PersonInfoModel> personInfos, ReserveToken token, String date, String meal, String reserveId) {
        requestEditFinalReserve(personInfos, token, date, meal, reserveId);
    }

    /**
     * Called by the guest list as guests change; buttons are left alone when the fragment is
     * hidden so other states keep their layout.
     */
    @Override
    public void onGuestCountChange(int currentGuestCount, int maxRemainingMeal) {
        if (!mGuestListFragment.isVisible()) return;

        // No guests hides the final button; reaching the maximum hides the add button, e.g. with a
        // maximum of 3, a count of 3 hides add while 0 hides final.
        findViewById(R.id.reserve_final_button).setVisibility(currentGuestCount == 0 ? View.GONE : View.VISIBLE);
        findViewById(R.id.add_guest_button).setVisibility((currentGuestCount == maxRemainingMeal) ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks before leaving an edit; the close button does nothing, so the guest list stays.
     */
    private void showEditBackDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.cancel_edit_reserve);
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> confirmEditBack(dialog, which))
                .setNegativeButton(R.string.action_close, (dialog, which) -> {});

        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        ImageLoader.showDialog(this, dialog, null);
    }

    private void confirmEditBack(DialogInterface dialog, int which) {
        // The switch is posted 100 ms later on this thread's looper rather than run inside the
        // click handler.
        new Handler().postDelayed(() -> showReserveListState(), 100);
    }

    /**
     * Turns a failed reserve or edit into a guest index for the guest list; any exception while
     * reading the error is only printed.
     */
    private void errorEvent(@NonNull ErrorEvent errorEvent)
    {
        try {
            String errorCode = null;
            int errorCodeInt;
            // Server errors carry a code like "X.3"; the part after the first dot, "3", is used.
            if (errorEvent instanceof ServerErrorEvent) {
                ServerErrorEvent serverErrorEvent = (ServerErrorEvent) errorEvent;
                String errorCodeString = serverErrorEvent.getErrors()[0].getCodeError();
                // A code without a dot throws on arr[1], which the outer catch absorbs, so no
                // guest is marked.
                String[] arr = errorCodeString.split("\\.");
                errorCode = arr[1];
            }

            // Other errors take the digits from the throwable message, e.g. "guest 4 invalid"
            // gives "4"; a null message throws and is absorbed by the outer catch.
            if (errorCode == null) {
                errorCode = errorEvent.getThrowable().getMessage().replaceAll("[^0-9]", "");
            }

            // When the digits do not parse, the code becomes -1 and the guest list receives -2.
            if (errorCode != null) {
                try {
                    errorCodeInt = Integer.parseInt(errorCode);
                } catch (Exception e) {
                    errorCodeInt = -1;
                }


                // Subtracts one before passing the code, e.g. code 3 marks guest 2.
                if (mGuestListFragment != null) {
                    mGuestListFragment.setGuestHasError((errorCodeInt - 1));
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A theme setting of 1 selects the sad variant; any other value uses the normal one.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    /**
     * Normal theme: primary background and a fully opaque back-image background.
     */
    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Sad theme: darker background and a back-image background at alpha 60 out of 255.
     */
    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Dialog adapter that opens system GPS settings.
     */
    private void enableGpsFromDialog(DialogInterface dialog, int which) {
        LocationUtils.openGpsSettings(this);
    }

    public void checkGpsService() {
        // Holds whether GPS is enabled, not permission state; the dialog appears only when GPS is
        // off.
        boolean fineLocationPermited = LocationUtils.isGpsEnabled(getApplicationContext());

        if (!fineLocationPermited) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            View v = LayoutInflater.from(this).inflate(R.layout.dialog_text_with_image_message, null);
            builder.setView(v);

            TextView textView = v.findViewById(R.id.textViewFirst);
            textView.setText(R.string.gps_not_found_message_mehmansara);

            builder.setPositiveButton(R.string.enable_gps, (dialog, which) -> enableGpsFromDialog(dialog, which))
                    .setNegativeButton(R.string.cancel, null);

            AlertDialog dialog = builder.create();

            ImageLoader.showDialog(getApplicationContext(), dialog, null);
        }
    }

    /**
     * Shows loading and asks for the screen's texts; the JOB_ID_TEXT handlers hide it and continue
     * loading or offer a retry.
     */
    private void loadInfos(String tag) {
        showLoading();
        JobManager.getInstance(getApplicationContext()).enqueue(new TextRequest(JOB_ID_TEXT, tag, code));
    }

    /**
     * A granted location permission re-checks GPS and starts a location check; a granted camera
     * permission reopens the scanner; denials do nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            // An empty result array, which can happen when the request is interrupted, counts as
            // not granted.
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    checkGpsService();
                    checkLocation();
                    return;
                }
                break;

            // Calling openQR again now finds the permission granted and launches the scanner.
            case PERMISSIONS_REQUEST_CAMERA:
                if (grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
                {
                    /* start QR */
                    openQR();
                }
                break;
        }

    }

    /**
     * Launches the scanner when camera permission is held; otherwise asks for it, and
     * onRequestPermissionsResult resumes here once granted.
     */
    private void openQR()
    {
        int permission=ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (permission== PackageManager.PERMISSION_GRANTED)
        {
            /* start QR */
            ActivityHelper.startQRScannerActivity(getApplicationContext(), 2);
            return;
        }

        // Request code 20 routes the answer to the camera case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSIONS_REQUEST_CAMERA);
        return;
    }
}
