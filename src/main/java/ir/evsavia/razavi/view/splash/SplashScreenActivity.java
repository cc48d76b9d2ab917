/*
 * Shows a themed splash screen, starts local database setup on its own thread, and asks the server
 * for startup data when a network is available. A one-count latch gates leaving the screen: a
 * successful response with no update offer, skipping a non-forced update, a server error, or
 * loading the locally saved occasion periods when offline each release it. A background thread
 * waits up to four seconds on the latch and calls gotoApp if it was released in time or no forced
 * update is flagged. Data from the init response is kept in fields and passed as extras to the
 * main screen, while a notification extra can route to the messages screen instead.
 */
package ir.evsavia.razavi.view.splash;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.AppInitializer;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.utils.support.data.DataRefresher;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServiceResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.services.InitServiceRequest;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.logic.webservices.models.InitServiceData;
import ir.evsavia.razavi.logic.webservices.models.SlideModel;
import ir.evsavia.razavi.logic.webservices.models.TopVideoModel;
import ir.evsavia.razavi.model.NewClientVersionResponse;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Occasion;
import ir.evsavia.razavi.model.database.models.OccasionPeriodList;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.CityState;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.viewmodel.OccasionViewModel;
import ir.evsavia.razavi.view.calendar.viewmodel.PrayerViewModel;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.devotion.periodic.PrefPeriodicDevotion;
import ir.evsavia.razavi.view.mainnew.MainActivity;
import ir.evsavia.razavi.view.messages.MessagesActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends BaseActivity {
    /**
     * Used by the response handler to store the server's request wait time.
     */
    private PrefSettings prefSettings;
    private Context context;
    /**
     * Filled from the init response and forwarded to MainActivity; stays null if the app is opened
     * before a response arrives or when offline.
     */
    private List<SlideModel> slideList;
    /**
     * Stays 0 unless the init response arrives before the app is opened.
     */
    private int numUnseenReligiousQuestions;
    private int numUnseenVideos;
    private List<Conductor> conductorsList;
    private List<TopVideoModel> topVideosList;
    private View mContentView;
    /**
     * Set only when the init request is sent; the error handler measures its minimum delay from
     * this moment.
     */
    private long startTime;

    /**
     * Written by initDatabase on the database thread: true only on a first launch.
     */
    boolean askforlocation=false;


    // Released once the splash screen may move on to the app (waited for at most a few seconds).

    public final CountDownLatch latch = new CountDownLatch(1);
    // Set when the update offer is a forced one: then the wait running out does not open the app.
    private volatile boolean forceUpdate;
    /**
     * Filled either from the init response or, when offline, from the saved JSON in
     * loadSavedOccasionPeriods.
     */
    private List<OccasionPeriodList> occasionPeriodLists;


    /**
     * Nothing waits for this thread, so the app can be opened before the database work has
     * finished.
     */
    private void AppDatabaseInitializations() {

        new Thread(this::initDatabase).start();

    }

    /**
     * Does not release the latch, so with a forced offer the splash stays on screen; if no app can
     * open the link, the error is only logged.
     */
    private void openDownloadLink(NewClientVersionResponse newClientVerssion, DialogInterface dialog, int which) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newClientVerssion.getLink())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saving the skipped version means the response handler offers a non-forced update again only
     * when a higher version number appears; releasing the latch then lets the waiting thread open
     * the app.
     */
    private void skipVersionUpdate(PrefPeriodicDevotion prefPeriodicDevotion, NewClientVersionResponse newClientVerssion, DialogInterface dialog, int which) {
        prefPeriodicDevotion.setLastVersionNumber(newClientVerssion.getVersion());
        latch.countDown();
    }

    private void handleNoConnection() {
        latch.countDown();
        showLongToast(getString(R.string.no_connection_to_server));
    }

    /**
     * Value 1 gives the sad background and every other value the normal one, unlike
     * onActivityCreateSetTheme, which applies no style for values other than 0 and 1.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();

        }

    }

    private void changeThemeNormal() {

        mContentView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

    }

    private void changeThemeSad() {

        mContentView.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));

    }

    /**
     * Runs on the latch-waiting thread; any exception in the notification routing falls back to
     * the main screen.
     */
    private void gotoApp() {
        try {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null && bundle.getString("MAJOR_TYPE") != null) {
                String majorType = bundle.getString("MAJOR_TYPE");

                switch (majorType) {
                    case "MAJOR_TYPE_MESSAGE":
                        // A MESSAGE_ID of "42" yields 42; a missing or non-numeric id throws, and
                        // the catch below opens the main screen instead.
                        int messageId = Integer.parseInt(bundle.getString("MESSAGE_ID"));
                        Intent intent = new Intent(getApplicationContext(), MessagesActivity.class);
                        // These flags start the messages screen in a fresh task, which drops the
                        // splash from the back stack even though finish is not called here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("FROM_NOTIFICATION", true);
                        intent.putExtra("MESSAGE_ID", messageId);

                        startActivity(intent);
                        break;
                    default:
                        startMainActivity();
                        break;
                }
            } else {
                startMainActivity();
            }
        } catch (Exception e) {
            startMainActivity();
        }
    }

    private void showAppVersion() {
        try {
            PackageInfo pInfo;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            TextView version_tv = findViewById(R.id.version_tv);
            // The installed version name is inserted into the app_version format string.
            version_tv.setText(String.format(Locale.getDefault(), getString(R.string.app_version), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Packs the fields gathered so far into extras, so lists that were never filled are passed as
     * null.
     */
    private void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        Bundle bundle = new Bundle();
        // Each cast needs the list implementation to be Serializable, otherwise it throws
        // ClassCastException.
        bundle.putSerializable("topVideos", (Serializable) topVideosList);
        bundle.putSerializable("slideList", (Serializable) slideList);
        bundle.putSerializable("schedules", (Serializable) conductorsList);
        bundle.putInt("numUnseenReligiousQuestions", numUnseenReligiousQuestions);
        bundle.putInt("numUnseenVideos", numUnseenVideos);
        bundle.putSerializable("occasionPeriodLists", (Serializable) occasionPeriodLists);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing keeps the back button from returning to the splash.
        finish();
    }

    /**
     * Runs on a background thread; each one-time step is guarded by a PrefManager flag that is
     * cleared once the step is done.
     */
    private void initDatabase() {

        // ViewModel
        OccasionViewModel mOccasionViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(OccasionViewModel.class);
        // ViewModel
        PrayerViewModel mPrayerViewModel =
                ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(PrayerViewModel.class);

        Utils utils = Utils.getInstance(this);


        // Logs the launch flags before they are changed below.
        Log.e("asd", "before first launch 1: " + PrefManager.getInstance(this).isFirstLaunch());
        Log.e("asd", "before first launch 2: " + PrefManager.getInstance(this).isFirstLaunchV2());
        Log.e("asd", "before first launch 3: " + PrefManager.getInstance(this).isFirstLaunchV3());

        // One time Prepopulate all occasions in database
        if (PrefManager.getInstance(this).isFirstLaunch()) {

            // Marks the first launch; this flag is not read anywhere in this class.
            askforlocation=true;

            mOccasionViewModel.insertAll(utils.prepopulateOccasions());

            CityState.insertAll(this);


            // Cleared only after both inserts, so prepopulation happens once per install.
            PrefManager.getInstance(this).setFirstLaunch(false);


        }else{
            askforlocation=false;

            // Only reached on launches after the first; a first launch leaves this flag untouched,
            // so this update can run on the following launch.
            if (PrefManager.getInstance(this).isFirstLaunchV2()) {
                Repository repository = new Repository(this);
                Occasion arbaeen = repository.getOccasionImmediate(479);
                if (arbaeen != null) {
                    arbaeen.setDay(30); // Change it to 30
                    mOccasionViewModel.update(arbaeen);
                }
                PrefManager.getInstance(this).setFirstLaunchV2(false);
            }
        }


        // Checked on every launch, independent of the first-launch branch above.
        if (PrefManager.getInstance(this).isFirstLaunchV4()) {
            try {
                Repository repository = new Repository(this);
                Occasion religionHoliday = repository.getOccasionImmediate(367);
                religionHoliday.setHoliday(false);
                mOccasionViewModel.update(religionHoliday);
                // The flag is cleared inside the try after the update, so if the lookup returns
                // null or the update throws, the swallowed exception leaves the flag set and the
                // step is retried next launch.
                PrefManager.getInstance(this).setFirstLaunchV4(false);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Offline path: rebuilds occasion periods from the JSON saved in preferences, then releases
     * the latch.
     */
    private void loadSavedOccasionPeriods() {


        String jsonArrayAsString = PrefSettings.getInstance(this).getAppThemeActivationdate();
        Log.i("splashscreen", "savedthemedate" + jsonArrayAsString);


        // An empty saved string skips parsing, leaving occasionPeriodLists as it was.
        if (!jsonArrayAsString.isEmpty() && jsonArrayAsString != "") {

            JSONArray jsonArray;

            try {

                jsonArray = new JSONArray(jsonArrayAsString);
                Log.i("splashscreen", "jsonArray" + jsonArray);
                JSONObject jsonArrayObject;
                // The list is created before the loop, so an element that fails to parse keeps the
                // elements read before it.
                occasionPeriodLists = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonArrayObject = jsonArray.getJSONObject(i);

                    occasionPeriodLists.add(new OccasionPeriodList(
                            jsonArrayObject.getBoolean("active"),
                            jsonArrayObject.getInt("calendar"),
                            jsonArrayObject.getInt("endDay"),
                            jsonArrayObject.getInt("endMonth"),
                            jsonArrayObject.getInt("id"),
                            jsonArrayObject.getInt("startDay"),
                            jsonArrayObject.getInt("startMonth"),
                            jsonArrayObject.getInt("theme"),
                            jsonArrayObject.getString("themeTitle"),
                            jsonArrayObject.getString("title")
                    ));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }


        // Released whether or not parsing succeeded, so the offline path always proceeds to the
        // app.
        latch.countDown();
        showLongToast(getString(R.string.toast_message_turn_on_internet));
    }

    /**
     * Example: released after 2 s, await returns true and the app opens at 2 s; not released
     * within 4 s with no forced offer, the app opens at 4 s; with a forced offer pending, it
     * returns and the splash stays.
     */
    private void awaitLatchThenGotoApp() {
        try {
            if (latch.await(4, TimeUnit.SECONDS) || !forceUpdate) {
                gotoApp();
            }
        } catch (InterruptedException e) {
            // An interrupted wait still opens the app.
            gotoApp();
            e.printStackTrace();
        }

    }

    /**
     * Requests are sent from initService instead.
     */
    @Override
    public void performRequest() {
        // Do nothing
    }

    public void initService() {
        // Request id 135000 is what both onMessageEvent handlers match on.
        JobManager.getInstance(getApplicationContext()).addJob(new InitServiceRequest(135000, true, DeviceInfo.getInfo(this)));

    }

    /**
     * Chooses the window style from the saved app theme; values other than 0 and 1 apply no extra
     * style.
     */
    @Override
    public void onActivityCreateSetTheme() {
        PrefSettings prefSettings = PrefSettings.getInstance(getApplicationContext());
        Resources.Theme theme = super.getTheme();
        int appTheme = prefSettings.getAppTheme();
        switch (appTheme) {
            case 0:
                theme.applyStyle(R.style.FullscreenTheme, true);
                break;
            case 1:
                theme.applyStyle(R.style.FullscreenThemeSad, true);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the inflated layout picks up the
        // applied style.
        onActivityCreateSetTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        new ThemeColors(this);
        // Initialize variables
        context = getApplicationContext();


        context = getApplicationContext();
        mContentView = findViewById(R.id.root_layout);
        prefSettings = PrefSettings.getInstance(getApplicationContext());
        int appTheme = PrefSettings.getInstance(context).getAppTheme();
        ImageView imageLogo = findViewById(R.id.logoImg);
        // The logo follows the same theme values as the window style.
        if (appTheme == 0) {
            imageLogo.setImageResource(R.drawable.ic_logo);
        } else if (appTheme == 1) {
            imageLogo.setImageResource(R.drawable.ic_logo_sad);

        }
        showAppVersion();


        // Database setup starts before the initializers; AppInitializer and DataRefresher run
        // again once the init response has arrived.
        AppDatabaseInitializations();
        AppInitializer.init(this);
        DataRefresher.refresh();


        // Quickly check if there is internet. If an internet connection exists, try the webservice
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // With no network the saved data is loaded after a 1 s delay on the main thread, and
            // that call releases the latch.
            new Handler().postDelayed(() -> loadSavedOccasionPeriods(), 1000);
            // If there is no internet connection, just a minor delay is needed

        } else {
            // If there is internet, wait for check version
            startTime = System.currentTimeMillis();
            // startTime is taken just before sending, so the error handler's delay counts from the
            // request.
            initService();
        }

        // Wait on a background thread until the latch is released (or times out while no forced update is offered), then run gotoApp().
        new Thread(this::awaitLatchThenGotoApp).start();

    }

    /**
     * Handles the init response on the main thread, stores its data and decides whether to show an
     * update offer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent ev) {
        if (ev.getRequestId() == 135000) {

            // The cast assumes every response with id 135000 is a ServiceResponseEvent.
            ServiceResponseEvent serviceResponseEvent = (ServiceResponseEvent) ev;
            InitServiceData initServiceData = serviceResponseEvent.getResponse().getInitServiceDataList();
            prefSettings.setRequestWaitTime((float) initServiceData.getRequestWaitTime());
            numUnseenReligiousQuestions = initServiceData.getNumUnseenReligiousQuestions();
            numUnseenVideos = initServiceData.getNumUnseenVideos();
            conductorsList = initServiceData.getConductorList();
            slideList = initServiceData.getSlideList();

            Repository repository = new Repository(this);
            repository.setHijriMonths(initServiceData.getHijriMonths());

            AppInitializer.init(this);

            DataRefresher.refresh();

            // Replaces any occasion periods set earlier.
            occasionPeriodLists = initServiceData.getOccasionPeriodList();


            NewClientVersionResponse newClientVersion = initServiceData.getClientVersionResponse();
            PrefPeriodicDevotion prefPeriodicDevotion = PrefPeriodicDevotion.getInstance(this);

            // Example: available, not forced, version 12 with last skipped 11 shows the dialog;
            // with last skipped 12 it releases the latch instead; a forced offer is shown
            // regardless of the saved number.
            if ((newClientVersion.isAvailable()) && (newClientVersion.isForce() || newClientVersion.getVersion() > prefPeriodicDevotion.getLastVersionNumber())) {

                AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.CustomAgeDialogTheme);

                if (newClientVersion.getDescription() == null || newClientVersion.getDescription().isEmpty()) {
                    dialog.setMessage(getString(R.string.new_version_message));
                } else {
                    dialog.setMessage(newClientVersion.getDescription());
                }

                // Not cancelable, so only the buttons close it; a forced offer has only the
                // download button.
                dialog.setCancelable(false);
                dialog.setPositiveButton(R.string.action_download_and_install, (dialog1, which) -> openDownloadLink(newClientVersion, dialog1, which));

                if (!newClientVersion.isForce()) {
                    dialog.setNegativeButton(R.string.action_cancel, (dialog12, which) -> skipVersionUpdate(prefPeriodicDevotion, newClientVersion, dialog12, which));
                }

                // Set before the dialog is shown; being volatile, the waiting thread sees it when
                // its 4 s wait ends.
                forceUpdate = newClientVersion.isForce();
                AlertDialog alDialog = dialog.create();
                ImageLoader.showDialog(getApplicationContext(), alDialog, null);
            } else {
                latch.countDown(); // No update needed, release the latch right away.
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the background colour and the full-screen system UI flags on every resume.
        changeTheme();

        // Hide UI first
        mContentView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

    }

    /**
     * Handles request failures; for the init request it shows the no-connection message and
     * releases the latch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent ev) {
        Log.e("asdasd", "errorEvent: " + ev.getRequestId());
        ev.getError().printStackTrace();
        if (ev.getRequestId() == 135000) {
            long minDelayElapsedTime = 1000L; // Show the message no sooner than a second after the request started
            long elapsedTime = System.currentTimeMillis() - startTime;
            // Example: an error 300 ms after sending gives 700 ms of extra delay; an error after
            // 1500 ms gives max(0, -500) = 0 and runs at once.
            long additionalTime = Math.max(0L, minDelayElapsedTime - elapsedTime);
            new Handler().postDelayed(this::handleNoConnection, additionalTime);
        }
    }

}
