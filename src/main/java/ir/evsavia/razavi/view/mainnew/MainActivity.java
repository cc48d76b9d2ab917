/*
 * Runs the app's home screen: a grid of image and text tiles that open feature screens, a live
 * video player, today's Persian date with the next religious time, a scrolling schedule slider,
 * and a navigation drawer whose account items and badges follow the login state. Incoming deep
 * links are read from the Intent in two ways: query parameters that start invite, group or
 * pilgrimage flows, and a "/view" path that launches a named activity. Network requests are queued
 * on JobManager under fixed job ids, and the two @Subscribe handlers match replies and errors back
 * by those ids. A seasonal "sad" theme is switched on or off by comparing today's Persian or Hijri
 * date against the occasion periods passed in the start Intent, with the choice kept in
 * PrefSettings.
 */
package ir.evsavia.razavi.view.mainnew;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.AppInitializer;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.utils.DeviceInfo;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ClientVersionEvent;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServerTimeEvent;
import ir.evsavia.razavi.logic.jobs.requests.api.AcceptInviteJob;
import ir.evsavia.razavi.logic.jobs.requests.api.BannerListJob;
import ir.evsavia.razavi.logic.jobs.requests.api.ClientVersionJob;
import ir.evsavia.razavi.logic.jobs.requests.api.ServerTimeJob;
import ir.evsavia.razavi.logic.jobs.requests.api.VerifyLinkJob;
import ir.evsavia.razavi.logic.firebase.CrashReporter;
import ir.evsavia.razavi.logic.location.BaseLocationEngine;
import ir.evsavia.razavi.logic.webservices.models.Conductor;
import ir.evsavia.razavi.model.NewClientVersionResponse;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.OccasionPeriodList;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.preference.PrefFirstRun;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.OnOpenMapActivityResult;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.utils.ReligiousTimeType;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.view.ReminderListActivity;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;
import ir.evsavia.razavi.view.components.BadgeDrawable;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ScheduleSliderView;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionAlertDialog;
import ir.evsavia.razavi.view.lastChanges.LastReleaseChangesDialog;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityPilgrimGuideCat;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.PersianDate;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener for every home tile and as the drawer's item listener, so
 * both onClick and onNavigationItemSelected route purely by view or menu id.
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Each job id tags one queued JobManager request, and the ResponseEvent and ErrorEvent
     * handlers switch on the same ids to find the request a reply belongs to, so the ids must stay
     * distinct from one another.
     */
    private static final int JOB_ID_INIT_SERVICE = 135001;
    private static final int JOB_ID_MEHMANSARA = 104002;
    private static final int JOB_ID_GET_VERIFICATION_FROM_LINK_JOB = 104001;
    private static final int JOB_ID_ACCEPT_INVITE = 104003;
    private static final int JOB_ID_CLIENT_APP_VERSION = 104004;
    private static final int JOB_ID_GET_SERVER_CURRENT_TIME = 104005;
    private static final int JOB_ID_GET_BANNER_LIST = 104006;
    private static final int JOB_ID_GET_BANNER_VERSION = 131001;

    /**
     * Request code handed to the settings screen from the drawer; onActivityResult only forwards
     * to super, so the result is not acted on here.
     */
    public static final int REQUEST_CODE_SETTINGS = 5;
    /**
     * Request code for the camera permission prompt in openQR, matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSIONS_REQUEST_CAMERA = 19;

    /**
     * Intent extra keys read in onCreate and Init; logout copies SLIDELIST and
     * Occasion_Period_Lists into the Intent that restarts this screen, so those two must keep the
     * same names on both sides.
     */
    public static final String KEY_IS_PERIODIC_DEVOTION = "KEY_IS_PERIODIC_DEVOTION";
    /**
     * Extra under which parseLink passes the "extra" query value to the activity named by a /view
     * deep link.
     */
    public static final String KEY_ACTION_VIEW_EXTRA_DATA = "NewMainActivity.KEY_ACTION_VIEW_EXTRA_DATA";
    public static final String ISFIRTTIME = "isfirsttime";
    public static final String NUM_UN_SEEN_VIDEOS = "numUnseenVideos";
    public static final String NUM_UN_SEEN_RELIGIOUS_QUESTIONS = "numUnseenReligiousQuestions";
    public static final String SCHEDULES = "schedules";
    public static final String SLIDELIST = "slideList";
    public static final String Occasion_Period_Lists = "occasionPeriodLists";
    public static final String TOP_VIDEOS = "topVideos";
    public static final String Notification_Vicarious = "NotificationVicarious";

    /**
     * Holds the application context, not the activity; the theme methods read colors through it
     * and logout builds the restart Intent with it.
     */
    Context context;
    TextView educationBadge;

    TextView videoBadge;

    TextView religiousQuestionsBadge;

    TextView calendarBadge;

    @BindView(R.id.txt_People_supervision)
    AppCompatTextView txt_People_supervision;
    @BindView(R.id.img_People_supervision)
    ImageView img_People_supervision;

    @BindView(R.id.imgGuideLine)
    ImageView imgGuideLine;
    @BindView(R.id.imgParking)
    ImageView imgParking;

    @BindView(R.id.imgPassenger)
    ImageView imgPassenger;

    @BindView(R.id.txt_three_dimensional_pilgrimage)
    AppCompatTextView txt_three_dimensional_pilgrimage;
    @BindView(R.id.three_dimensional_pilgrimage)
    AppCompatImageView three_dimensional_pilgrimage;

    @BindView(R.id.day_number_tv)
    TextView day_number_tv;
    @BindView(R.id.month_year_tv)
    TextView month_year_tv;
    @BindView(R.id.weekday_tv)
    TextView weekday_tv;
    @BindView(R.id.religious_time)
    TextView religious_time;

    @BindView(R.id.img_live)
    ImageView img_live;
    @BindView(R.id.txt_live)
    AppCompatTextView txt_live;
    @BindView(R.id.img9)
    ImageView img9;
    @BindView(R.id.txt9)
    AppCompatTextView txt9;

    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.txt2)
    AppCompatTextView txt2;

    @BindView(R.id.txtParking)
    AppCompatTextView txtParking;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.txt3)
    AppCompatTextView txt3;

    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.txt4)
    AppCompatTextView txt4;

    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.txt5)
    AppCompatTextView txt5;

    @BindView(R.id.txt6)
    AppCompatTextView txt6;

    @BindView(R.id.img8)
    ImageView img8;
    @BindView(R.id.txt8)
    AppCompatTextView txt8;

    @BindView(R.id.vicarious_pilgrimage)
    ImageView vicarious_pilgrimage;
    @BindView(R.id.img_back)
    CoordinatorLayout img_back;

    @BindView(R.id.city_tv)
    TextView city_tv;

    @BindView(R.id.weather_condition)
    ImageView weather_condition;

    @BindView(R.id.img6)
    ImageView img6;

    @BindView(R.id.schedule_slider)
    SliderLayout scheduleSlider;

    @BindView(R.id.txt_vicarious_pilgrimage)
    TextView txt_vicarious_pilgrimage;

    @BindView(R.id.txtGuideLine)
    TextView txtGuideLine;

    @BindView(R.id.question)
    LinearLayout question;

    @BindView(R.id.rootLayout)
    CoordinatorLayout root_layout;
    @BindView(R.id.full)
    ImageButton full;
    @BindView(R.id.ibPlayStop)
    ImageButton ibPlayStop;

    @BindView(R.id.playerView)
    PlayerView playerView;

    SimpleExoPlayer player;

    /**
     * Static, so one value is shared by every instance of this screen; onResume resumes the live
     * stream only when it is true.
     */
    private static boolean isAutoPlayLiveTv;

    /**
     * True from setupToolbar, which runs inside onCreate, until onDestroy.
     */
    private boolean mIsActive;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    private ImageView cal_btn;

    private DrawerLayout mDrawerLayout;
    private NavigationView mNavigationView;
    private AppBarLayout mAppBarLayout;

    private AppBarLayout app_bar;

    private TextView mPhoneNumberTextView;
    private TextView mNickNameTextView;
    private ConstraintLayout constraintLayout_back;
    /**
     * Set in Init when the screen was opened with KEY_IS_PERIODIC_DEVOTION, right before the
     * periodic devotion dialog is shown.
     */
    private boolean directToHere;
    /**
     * Read once in onCreate from the Notification_Vicarious extra, defaulting to false.
     */
    boolean notificationVicarious;
    /**
     * Becomes true as soon as a link, gid or pid parameter starts a flow; while it stays false,
     * every onResume runs getVerificationFromLink again, so the same link is not handled twice
     * once it has been acted on.
     */
    private boolean isInvited;

    ReminderViewModel reminderViewModel;

    PrefSettings pref;

    @BindView(R.id.imgReminder)
    View include_expand;

    View mRootView;

    View navigationHeaderView;

    ConstraintSet set;

    /**
     * Last unseen religious question count set by SetReligiousQuestionBadge; onGoQuestion passes
     * it on to the question list screen.
     */
    private int unseenquestionnum;

    @BindView(R.id.imgScan)
    ImageView change_theme_btn;
    /**
     * Title and theme title of the last occasion period looked at in occasionPeriodLists; when no
     * period matches, they hold the final list entry's values, and those are what the theme-end
     * dialog shows.
     */
    private String occasionTitle;
    private String occasionThemeTitle;

    /**
     * Result of the occasion date test, carried across loop iterations in occasionPeriodLists.
     */
    boolean isOccasion = false;

    OccasionPeriodList periodList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // App-wide helpers are initialised before the layout is inflated, so any code that runs
        // during inflation can already use them.
        AppInitializer.init(this);
        DeviceInfo.init();
        setContentView(R.layout.activity_main_new);

        ButterKnife.bind(this);
        context = this.getApplicationContext();
        notificationVicarious = getIntent().getBooleanExtra(Notification_Vicarious, false);

        // Hides the whole schedule area when schedules are disabled; the slider is still filled
        // below, it just stays out of sight.
        if (!NetworkUtils.isScheduleEnabled(this)) findViewById(R.id.schedule_layout).setVisibility(View.GONE);

        // Builds the view model straight from the application factory rather than through a
        // ViewModelProvider owner, so this activity gets a fresh instance each time it is created.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(ReminderViewModel.class);

        pref = PrefSettings.getInstance(this);

        setupButtonListeners();

        CrashReporter.getInstance()
                .init(getApplicationContext());

        Init();

        setupToolbar();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(getApplicationContext());
        }

        // The launch Intent is checked for a /view deep link here; later Intents reach parseLink
        // through onNewIntent.
        parseLink(getIntent());

        findViewById(R.id.layout).findViewById(R.id.menu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity value 5 is Gravity.RIGHT, so this button toggles the drawer attached to
                // the right edge, while onBackPressed and the drawer item handler close the START
                // edge.
                if (mDrawerLayout.isDrawerOpen(5)) mDrawerLayout.closeDrawer(5);
                else mDrawerLayout.openDrawer(5);
            }
        });

        initLiveVideo();
        // The occasion list and schedules come as Serializable extras; a missing extra gives null,
        // which occasionPeriodLists and the null check below both allow for.
        occasionPeriodLists((List<OccasionPeriodList>) getIntent().getSerializableExtra(Occasion_Period_Lists));
        List<Conductor> schedules = (List<Conductor>) getIntent().getSerializableExtra(SCHEDULES);
        // Adds one slider page per schedule in list order; an empty or missing list leaves the
        // slider with no pages.
        if (schedules != null) for (Conductor conductor : schedules) scheduleSlider.addSlider(new ScheduleSliderView(this, conductor));
        setCalendarBadge();
        // Both counts default to 0 when the extra is missing, which hides their badges.
        SetReligiousQuestionBadge(getIntent().getIntExtra(NUM_UN_SEEN_RELIGIOUS_QUESTIONS, 0));
        updateVideoBadgeNumber(getIntent().getIntExtra(NUM_UN_SEEN_VIDEOS, 0));
        Log.e("qwe", "ISFIRTTIME : " + getIntent().getBooleanExtra(ISFIRTTIME, true));

        findViewById(R.id.imgReminder).setOnClickListener(this::openReminderList);

        // The release-notes dialog shows only when PrefFirstRun allows it, and the same dialog can
        // be opened by hand from the drawer.
        if (PrefFirstRun.canShowDialogLastReleaseChanges(this)) {
            new LastReleaseChangesDialog(this).show();
        }

        // The theme button is hidden at start, after occasionPeriodLists has already run; so even
        // when an occasion matched, the button that loop made visible is hidden again here.
        findViewById(R.id.imgScan).setVisibility(View.GONE);
    }

    private void openReminderList(View v) {
        startActivity(new Intent(this, ReminderListActivity.class));
    }

    /**
     * Both the image and its caption of each tile get the same listener, and onClick groups their
     * ids in pairs, so tapping either one does the same thing.
     */
    private void setupButtonListeners() {
        img_People_supervision.setOnClickListener(this);
        txt_People_supervision.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);
        img5.setOnClickListener(this);
        imgPassenger.setOnClickListener(this);
        img8.setOnClickListener(this);
        img9.setOnClickListener(this);
        txt2.setOnClickListener(this);
        txt3.setOnClickListener(this);
        txt4.setOnClickListener(this);
        txt5.setOnClickListener(this);
        txt8.setOnClickListener(this);
        txt9.setOnClickListener(this);
        vicarious_pilgrimage.setOnClickListener(this);
        txt_vicarious_pilgrimage.setOnClickListener(this);
        imgGuideLine.setOnClickListener(this);
        txtGuideLine.setOnClickListener(this);
        imgParking.setOnClickListener(this);
        txtParking.setOnClickListener(this);
        txt_three_dimensional_pilgrimage.setOnClickListener(this);
        three_dimensional_pilgrimage.setOnClickListener(this);
    }

    /**
     * Creates one player for the life of the activity; prepare() is called with playWhenReady
     * false, so the stream is loaded but only plays once togglePlayPause or onResume calls play().
     */
    private void initLiveVideo() {
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        // Fixed HLS address of the live stream that the home player and its fullscreen button
        // show.
        MediaItem mediaItem = MediaItem.fromUri("https://stream.example/hls/STREAM_KEY/index.m3u8");
        player.setMediaItem(mediaItem);
        // do not start playback until the user asks for it
        player.setPlayWhenReady(false);
        player.prepare();

        full.setOnClickListener(this::openFullscreenPlayer);
        ibPlayStop.setOnClickListener(this::togglePlayPause);
    }

    private void openFullscreenPlayer(View view) {
        ActivityHelper.startFullscreenPlayer(this);
    }

    /**
     * The button shows the action the next tap will perform: playing switches to the play icon and
     * pauses, and paused switches to the pause icon and starts. Any exception from the player is
     * swallowed, so the icon can get out of step with the real state.
     */
    private void togglePlayPause(View view) {
        try {
                        if (player.isPlaying()) {
                ibPlayStop.setImageResource(R.drawable.ic_play);
                player.pause();
            } else {
                ibPlayStop.setImageResource(R.drawable.ic_pause);
                player.play();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Binds the views that are not bound by ButterKnife, sets up the drawer header and queues the
     * first requests. mRootView and mDrawerLayout are the same drawer view, and mRootView is the
     * anchor every showError call uses.
     */
    private void Init() {
        app_bar = findViewById(R.id.app_bar);
        calendarBadge = (TextView) findViewById(R.id.calendar_badge);
        religiousQuestionsBadge = (TextView) findViewById(R.id.ReligiousQuestions_badge);
        set = new ConstraintSet();
        mRootView = mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setVisibility(View.VISIBLE);

        // startRequest is given the drawer view; the bodies of startRequest and performRequest's
        // caller belong to BaseActivity.
        startRequest(mDrawerLayout);

        videoBadge = (TextView) findViewById(R.id.video_badge);
        educationBadge = (TextView) findViewById(R.id.educationBadge);

        // The launch link is checked here during onCreate, and again in onResume for as long as
        // isInvited stays false.
        getVerificationFromLink();

        if (getIntent() != null && getIntent().getBooleanExtra(KEY_IS_PERIODIC_DEVOTION, false)) {
            directToHere = true;
            PeriodicDevotionAlertDialog.show(this);
        }

        mNavigationView.setNavigationItemSelectedListener(this);
        navigationHeaderView = mNavigationView.inflateHeaderView(R.layout.nav_header_main);

        // Only theme 0 gets the normal logo in the drawer header; any other value gets the sad
        // logo, and changeTheme sets the header logo again on each resume.
        if (pref.getAppTheme() == 0) {
            ((ImageView) navigationHeaderView.findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_logo);
        } else {
            ((ImageView) navigationHeaderView.findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_logo_sad);
        }

        mPhoneNumberTextView = navigationHeaderView.findViewById(R.id.phoneNumber);
        mNickNameTextView = navigationHeaderView.findViewById(R.id.nickName);
        constraintLayout_back = navigationHeaderView.findViewById(R.id.constraintLayout_back);
        showAppVersion();
        // Tapping the drawer header opens the profile when a user id is stored, and registration
        // otherwise.
        navigationHeaderView.setOnClickListener(v -> openProfileOrRegister(v));
    }

    private void retryVerification(View v) {
        getVerificationFromLink();
    }

    /**
     * Reads the data URI of the current Intent and handles at most one of three query parameters,
     * in this order: link, then gid, then pid, using the parameter names stored in string
     * resources. A parameter counts only when it is present and not empty, and a URI with none of
     * them changes nothing but isGroupMember.
     */
    private void getVerificationFromLink() {
        isGroupMember = false;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                Uri data = intent.getData();
                if (data.getQueryParameter(getString(R.string.link)) != null && !data.getQueryParameter(getString(R.string.link)).isEmpty()) {
                    // Queues the link check on JobManager and shows a loading state; the matching
                    // ResponseEvent or ErrorEvent clears it.
                    JobManager.getInstance(getApplicationContext()).add(new VerifyLinkJob(JOB_ID_GET_VERIFICATION_FROM_LINK_JOB, data.getQueryParameter("link")));
                    showLoading();
                    isInvited = true;
                } else if (data.getQueryParameter(getString(R.string.gid)) != null && !data.getQueryParameter(getString(R.string.gid)).isEmpty()) {
                    if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                        try {
                            // A gid that is not a whole number throws here and is only printed, so
                            // isGroupMember and isInvited stay false and the next onResume parses
                            // it again; a gid of "42" instead opens the join dialog for group 42.
                            int groupId = Integer.parseInt(data.getQueryParameter(getString(R.string.gid)));
                            showAlertDialog(groupId);
                            isGroupMember = true;
                            isInvited = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a login, the user is sent to registration with code 1 and the
                        // group invite is marked as handled without showing the join dialog.
                        isGroupMember = true;
                        isInvited = true;
                        ActivityHelper.startNewRegistrationActivity(this, 1);
                    }
                } else if (data.getQueryParameter(getString(R.string.pid)) != null && !data.getQueryParameter(getString(R.string.pid)).isEmpty()) {
                    // For pid, a logged-in user goes straight to the vicarious pilgrimage list;
                    // otherwise registration opens with code 7, the same code the vicarious tile
                    // uses.
                    isInvited = true;
                    if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                        try {
                            ActivityHelper.startListVicariousPilgrimageActivity(this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ActivityHelper.startNewRegistrationActivity(this, 7);
                    }
                }
            }
        }
    }

    /**
     * Sends the accept answer for group gId; JOB_ID_ACCEPT_INVITE replies and errors both clear
     * the loading state, and an error also shows its message.
     */
    private void acceptGroupInvite(int gId, DialogInterface dialogInterface, int i) {
        JobManager.getInstance(getApplicationContext()).add(new AcceptInviteJob(JOB_ID_ACCEPT_INVITE, gId, true));
        showLoading();
    }

    /**
     * Sends the same job with the flag false to turn the invite down.
     */
    private void declineGroupInvite(int gId, DialogInterface dialogInterface, int i) {
        JobManager.getInstance(getApplicationContext()).add(new AcceptInviteJob(JOB_ID_ACCEPT_INVITE, gId, false));
        showLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls, including the link check in onResume, see the
        // new Intent rather than the one the activity was first started with.
        setIntent(intent);
        parseLink(intent);
    }

    /**
     * Routes a deep link of the form ACTION_VIEW with encoded path exactly "/view" to an activity
     * in this app named by its query parameters. Anything else, including a missing action, data,
     * dest or extra, does nothing.
     */
    private void parseLink(Intent intent) {
        if (intent != null) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(Intent.ACTION_VIEW)) {
                    if (intent.getData() != null) {
                        if ("/view".equals(intent.getData().getEncodedPath())) {
                            String dest = intent.getData().getQueryParameter("dest");
                            String extra = intent.getData().getQueryParameter("extra");

                            if (dest != null && !dest.isEmpty() && extra != null && !extra.isEmpty()) {
                                // Dashes in both values are turned into dots, so a dest of
                                // "a-b-MyActivity" becomes the class name "a.b.MyActivity" before
                                // Class.forName loads it.
                                dest = dest.replaceAll("-", ".");
                                extra = extra.replaceAll("-", ".");
                                try {
                                    Intent intent1 = new Intent(this, Class.forName(dest));
                                    intent1.putExtra(KEY_ACTION_VIEW_EXTRA_DATA, extra);
                                    startActivity(intent1);
                                } catch (ClassNotFoundException | ActivityNotFoundException e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Pausing the player here stops the stream while the screen is hidden; onResume only
        // resumes it when isAutoPlayLiveTv is set.
        super.onPause();

        try {
            player.pause();
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            if (isAutoPlayLiveTv) {
                player.play();
            }
        } catch (Exception ex) {

        }

        // Locks this screen to portrait on every resume.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Every resume refreshes the account state, the date and religious time, the update and
        // package checks, the unread counts and the theme, so changes made on other screens show
        // up on return.
        updateViews();
        initDate();
        // Both checks can show a blocking dialog on every resume for as long as their condition
        // holds.
        checkAppUpdateDialog();
        checkAppPackageDialog();
        UpdateUnreadServerMessageCount();
        changeTheme();
        Log.e("Main", "isInvited==" + isInvited);
        // Links are looked at again only until one has been acted on; after that isInvited stays
        // true for this instance.
        if (!isInvited){
            getVerificationFromLink();
        }
    }

    /**
     * Asks whether to join group gId; the dialog cannot be dismissed by tapping outside, so one of
     * the two buttons has to send an answer.
     */
    private void showAlertDialog(int gId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.message_join_group)
                .setPositiveButton(R.string.action_yes, (dialogInterface, i) -> acceptGroupInvite(gId, dialogInterface, i))
                .setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> declineGroupInvite(gId, dialogInterface, i));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // Dialogs in this class are shown through ImageLoader.showDialog with the application
        // context and an optional title, rather than by calling dialog.show().
        ImageLoader.showDialog(getApplicationContext(), dialog, null);
    }

    /**
     * Logout confirmation; only the yes button acts, and cancel just closes the dialog.
     */
    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.do_you_want_to_exit);
        builder.setPositiveButton(R.string.action_yes, (dialogInterface, i) -> logout(dialogInterface, i))
                .setNegativeButton(R.string.cancel, null);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), dialog, null);
    }

    /**
     * Logs out in this order: subscribes to the reminder with id -3 and deletes it when it
     * arrives, clears the login through PrefSettings, finishes this screen, checks the location
     * service, then starts a fresh MainActivity.
     */
    private void logout(DialogInterface dialogInterface, int i) {
        if (reminderViewModel.getRemindersById(-3L) != null) {
            // Deletion happens inside the observer, so it runs whenever the LiveData delivers a
            // non-null reminder for that id, not at this point in the method.
            reminderViewModel.getRemindersById(-3L).observe(this, new Observer<Reminder>() {
                @Override
                public void onChanged(Reminder reminder) {
                    if (reminder != null) {
                        reminderViewModel.delete(reminder);
                    }
                }
            });
        }
        PrefSettings.getInstance(getApplicationContext()).logout(getApplicationContext());
        finish();
        BaseLocationEngine.checkLocationService(getApplicationContext());
        // restart the main screen, carrying over the data it was started with
        Intent intent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        // Only the slide list and occasion list extras are carried over; schedules, badge counts
        // and link data are not passed to the new instance.
        bundle.putSerializable(SLIDELIST, (Serializable) (List) getIntent().getSerializableExtra(SLIDELIST));
        bundle.putSerializable(Occasion_Period_Lists,
                (Serializable) (List) getIntent().getSerializableExtra(Occasion_Period_Lists));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setupToolbar() {
        // Every drawer callback is empty; the listener is registered but reacts to nothing.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mIsActive = true;
    }

    /**
     * Dialog callback that just finishes the activity; the fake-package dialog uses it for its
     * close button.
     */
    private void onExitClick(DialogInterface dialogInterface, int i) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the START drawer when it is open and only otherwise leaves the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START))
            drawer_layout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsActive = false;
    }

    /**
     * Uses the count kept in unseenquestionnum; with no network it shows an IOException error on
     * the root view instead of opening the list.
     */
    public void onGoQuestion(View v) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showError(getApplicationContext(), new IOException(), mRootView, null);
        } else {
            ActivityHelper.startQuestionListActivity(this, unseenquestionnum);
        }
    }

    /**
     * Opens the full schedule screen, again only when the network is up.
     */
    public void onGoSchedules(View v) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getApplicationContext(), new IOException(), mRootView, null);
        } else {
            ActivityHelper.startConductorActivity(this);
        }
    }

    /**
     * Slider arrows move one page, passing true to the slider's move methods.
     */
    public void onNextConductor(View v) {
        scheduleSlider.moveNextPosition(true);
    }

    public void onPrevConductor(View v) {
        scheduleSlider.movePrevPosition(true);
    }

    /**
     * The pilgrim guide screen is shared by several tiles; the integer picks which section it
     * opens with: 4 here, 0 for haramology, 2 for guide, 3 for welfare and 5 for info.
     */
    public void onGoFarhangi(View v) {
        ActivityHelper.startNewPilgirimGuidActivity(this, 4);
    }

    public void onGoStartTV(View v) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getApplicationContext(), new IOException(), mRootView, null);
        } else {
            ActivityHelper.startTVActivity(this);
        }
    }

    public void onGoHaramology(View v) {
        ActivityHelper.startNewPilgirimGuidActivity(this, 0);
    }

    public void onGoGuide(View v) {
        ActivityHelper.startNewPilgirimGuidActivity(this, 2);
    }

    public void onGoRefahi(View v) {
        ActivityHelper.startNewPilgirimGuidActivity(this, 3);
    }

    public void onGoInfo(View v) {
        ActivityHelper.startNewPilgirimGuidActivity(this, 5);
    }

    public void onGoCalendar(View v) {
        ActivityHelper.startCalendarActivity(this);
    }

    public void onGoHaramMap(View v) {
        ActivityHelper.startHolyShrineNavigation(this);
    }

    /**
     * Competitions need both a network and a login; without a login the user sees a toast and
     * registration opens with code 10.
     */
    public void onGoCulturalCompetitions(View v) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            showError(getApplicationContext(), new IOException(), mRootView, null);
        } else {
            if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                ActivityHelper.startTournamentList(this);
            } else {
                longToast(R.string.you_should_register_to_use_this);
                ActivityHelper.startNewRegistrationActivity(this, 10);
            }
        }
    }

    /**
     * Opens the prayer list with true and -1 as its arguments.
     */
    public void onGoPrayer(View view) {
        ActivityHelper.startNewPrayListActivity(this, true, -1);
    }

    /**
     * Shows the answer to the user's manual version check. If an update exists, the server text is
     * used when not empty, else a default message; forced updates get no cancel button, and since
     * the dialog cannot be dismissed from outside, the download button is the only way out. If
     * none exists, a dialog with just a close button says so.
     */
    private void showNewVersionDialog(NewClientVersionResponse response) {
        if (response.isAvailable()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(response.getDescription() != null && !response.getDescription().isEmpty() ? response.getDescription() : getString(R.string.new_version_message));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.action_download_and_install, (dialogInterface, i) -> downloadNewVersion(response, dialogInterface, i));
            if (!response.isForce()) {
                builder.setNegativeButton(R.string.action_cancel, (dialogInterface, i) -> {
                });
            }
            AlertDialog dialog = builder.create();
            ImageLoader.showDialog(getApplicationContext(), dialog, null);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.no_new_version_message);
            builder.setCancelable(false);
            builder.setNegativeButton(R.string.action_close, (dialogInterface, i) -> {
            });

            AlertDialog dialog = builder.create();
            ImageLoader.showDialog(getApplicationContext(), dialog, null);

        }

    }

    /**
     * Opens the server's download link in whatever app handles it; with no such app, the error is
     * only printed.
     */
    private void downloadNewVersion(NewClientVersionResponse response, DialogInterface dialogInterface, int i) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(response.getLink())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Time warning with a button that opens the system date settings; it cannot be dismissed from
     * outside, only through one of its two buttons.
     */
    private void timeIncorrectDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message)
                .setPositiveButton(R.string.action_time_update, (dialogInterface, i) -> openDateSettings(dialogInterface, i))
                .setNegativeButton(R.string.action_close, (dialogInterface, i) -> {
                });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ImageLoader.showDialog(getApplicationContext(), dialog, null);

    }

    private void openDateSettings(DialogInterface dialogInterface, int i) {
        startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    /**
     * EventBus handler, delivered on the main thread, for successful job replies; each reply is
     * matched by the id it was queued under, and ids not listed here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent responseEvent) {
        switch (responseEvent.getJobId()) {
            case JOB_ID_MEHMANSARA:
                hideLoading();
                break;
            case JOB_ID_CLIENT_APP_VERSION:
                // The cast holds only because replies to JOB_ID_CLIENT_APP_VERSION are
                // ClientVersionEvent objects; the same goes for ServerTimeEvent below.
                ClientVersionEvent clientVersionEvent = (ClientVersionEvent) responseEvent;
                NewClientVersionResponse response = clientVersionEvent.getResponse().getResult();
                showNewVersionDialog(response);
                break;
            case JOB_ID_ACCEPT_INVITE:
            case JOB_ID_GET_VERIFICATION_FROM_LINK_JOB:
                hideLoading();

                break;
            // Builds "HH:mm - day/month/year" strings in the Persian calendar for the device clock
            // and the server time, and shows both in the warning only when
            // DateFormatter.isTimeCorrect rejects the server milliseconds.
            case JOB_ID_GET_SERVER_CURRENT_TIME: {
                ServerTimeEvent serverTimeEvent = (ServerTimeEvent) responseEvent;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
                Calendar device = Calendar.getInstance();
                PersianDate deviceDate = DateConverter.toPersian(this, device);
                String deviceTime = sdf.format(device.getTime()) + " - " + deviceDate.getDay() + "/" + deviceDate.getMonth() + "/" + deviceDate.getYear();

                long serverMiliSeconds = serverTimeEvent.getResponse().getMilisecond();
                Calendar server = Calendar.getInstance();
                server.setTime(new Date(serverMiliSeconds));
                PersianDate serverDate = DateConverter.toPersian(this, server);
                String serverTime = sdf.format(serverMiliSeconds) + " - " + serverDate.getDay() + "/" + serverDate.getMonth() + "/" + serverDate.getYear();

                if (!DateFormatter.isTimeCorrect(serverMiliSeconds)) {
                    timeIncorrectDialog(getResources().getString(R.string.message_incorrect_time, deviceTime, serverTime));
                }
                break;
            }
        }
    }

    /**
     * Error handler for the same job ids; every error's stack trace is printed first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        errorEvent.getError().printStackTrace();
        switch (errorEvent.getJobId()) {
            case JOB_ID_GET_VERIFICATION_FROM_LINK_JOB:
            case JOB_ID_MEHMANSARA:
                hideLoading();
                // A failed link check gets a retry action on its error, which reruns the whole
                // link check for the current Intent.
                showError(this, errorEvent.getError(), mRootView, (v) -> {
                    retryVerification(v);
                });
                break;
            case JOB_ID_ACCEPT_INVITE:
                hideLoading();
                // The accept-invite case falls through into the client-version case, which only
                // breaks, so version check errors make no visible change.
                longToast("" + errorEvent.getError().getMessage());
            case JOB_ID_CLIENT_APP_VERSION:
                break;
        }
    }

    /**
     * Stores the count for onGoQuestion and shows it as a plain number when positive; zero or
     * negative hides the badge, and there is no 99+ cap here, unlike the video badge.
     */
    private void SetReligiousQuestionBadge(int NumUnseenQuestions) {
        unseenquestionnum = NumUnseenQuestions;
        if (unseenquestionnum > 0) {
            religiousQuestionsBadge.setVisibility(View.VISIBLE);
            religiousQuestionsBadge.setText(unseenquestionnum + "");
        } else religiousQuestionsBadge.setVisibility(View.GONE);
    }

    /**
     * Shows the installed versionName in the app_version format string; NameNotFoundException is
     * only printed, which leaves the text view as it is.
     */
    private void showAppVersion() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            ((TextView) findViewById(R.id.version_textView)).setText(String.format(Locale.getDefault(), getString(R.string.app_version), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts above 99 are capped, so 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
     */
    private void updateVideoBadgeNumber(int videoCount) {
        if (videoCount > 0) {
            if (videoCount > 99) {
                videoBadge.setText("99+");
            } else {
                videoBadge.setText(String.valueOf(videoCount));
            }
            videoBadge.setVisibility(View.VISIBLE);
        } else {
            videoBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Same capping rules as the video badge, applied to the education badge.
     */
    private void updateEducationBadgeNumber(int videoCount) {
        if (videoCount > 0) {
            if (videoCount > 99) {
                educationBadge.setText("99+");
            } else {
                educationBadge.setText(String.valueOf(videoCount));
            }
            educationBadge.setVisibility(View.VISIBLE);
        } else {
            educationBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The rate item returns straight away and leaves the drawer open; every other branch, matched
     * or not, falls through to closing the START drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_user_accompaniment_rating) {
            Toast.makeText(getApplicationContext(), getString(R.string.toast_show_rate), Toast.LENGTH_LONG).show();
            ActivityHelper.startRateActivity(this);
            return true;
        } else if (id == R.id.nav_edit_profile) {
            // A stored user id decides between the profile and registration with code 0; the exit
            // item uses the same test to pick between the logout prompt and registration.
            if (PrefSettings.getInstance(getApplicationContext()).getUserId() != null)
                ActivityHelper.startProfileActivity(getApplicationContext());
            else
                ActivityHelper.startNewRegistrationActivity(this, 0);
        } else if (id == R.id.nav_exit) {
            if (PrefSettings.getInstance(getApplicationContext()).getUserId() != null)
                showAlertDialog();
            else
                ActivityHelper.startNewRegistrationActivity(this, 0);
        } else if (id == R.id.nav_privacy) {
            ActivityHelper.startPrivacyActivity(getApplicationContext());
        } else if (id == R.id.nav_log_in) {
            ActivityHelper.startNewRegistrationActivity(this, 0);
        } else if (id == R.id.nav_share) {
            ActivityHelper.startShareIntent(this);
        } else if (id == R.id.nav_nezarat) {
            if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                showError(getApplicationContext(), new IOException(), mRootView, null);
            } else {
                if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                    ActivityHelper.startReportActivity(this);
                } else {
                    longToast(R.string.you_should_register_to_use_this);
                    ActivityHelper.startNewRegistrationActivity(this, 4);
                }
            }
        } else if (id == R.id.nav_about_us) {
            ActivityHelper.startAboutActivity(getApplicationContext());
        } else if (id == R.id.nav_settings) {
            ActivityHelper.startSettingsActivity(this, REQUEST_CODE_SETTINGS);
        } else if (id == R.id.nav_app_feedback) {
            ActivityHelper.startSuggestionActivity(this);
        } else if (id == R.id.nav_server_messages) {
            ActivityHelper.startServerMessagesActivity(this);
        } else if (id == R.id.nav_update_version) {
            // Queues a version check; the reply reaches showNewVersionDialog through the
            // ResponseEvent handler.
            JobManager.getInstance(getApplicationContext()).add(new ClientVersionJob(JOB_ID_CLIENT_APP_VERSION));
        } else if (id == R.id.nav_last_changes) {
            new LastReleaseChangesDialog(this).show();
        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Overrides the BaseActivity request hook: it always queues the banner list, then uses the
     * device year as a quick sanity check. A clock set before 2018 gets the local-time warning
     * straight away, with no server call; any later year asks the server for its time, and the
     * comparison happens in the ResponseEvent handler.
     */
    @Override
    public void performRequest() {
        JobManager.getInstance(getApplicationContext()).add(new BannerListJob(JOB_ID_GET_BANNER_LIST));

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        if (year < 2018) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.US);
            Calendar device = Calendar.getInstance();
            PersianDate deviceDate = DateConverter.toPersian(this, device);
            String deviceTime = sdf.format(device.getTime()) + " - " + deviceDate.getDay() + "/" + deviceDate.getMonth() + "/" + deviceDate.getYear();
            timeIncorrectDialog(getResources().getString(R.string.message_incorrect_time_local, deviceTime));
        } else {
            JobManager.getInstance(getApplicationContext()).add(new ServerTimeJob(JOB_ID_GET_SERVER_CURRENT_TIME));
        }
    }

    /**
     * Public and run on every resume; it shows the selected city and toggles the drawer's account
     * items, showing exit, rate and profile with the formatted phone and nickname when logged in,
     * and only log-in with empty header text when not.
     */
    public void updateViews() {
        Log.e("mainactivity", "city_tv" + PrefManager.getInstance(this).getSelectedCity().getName());
        city_tv.setText(PrefManager.getInstance(this).getSelectedCity().getName());

        if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
            mNavigationView.getMenu().findItem(R.id.nav_exit).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.nav_log_in).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.nav_user_accompaniment_rating).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.nav_edit_profile).setVisible(true);
            mPhoneNumberTextView.setText(PhoneFormatter.format(PrefSettings.getInstance(getApplicationContext()).getPhoneNumber()));
            mNickNameTextView.setText(PrefSettings.getInstance(getApplicationContext()).getUserNickName());
        } else {
            mNavigationView.getMenu().findItem(R.id.nav_exit).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.nav_log_in).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.nav_user_accompaniment_rating).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.nav_edit_profile).setVisible(false);
            mPhoneNumberTextView.setText("");
            mNickNameTextView.setText("");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // When the camera permission is granted, openQR runs again and this time passes its
        // permission check; a denial or an empty result does nothing.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openQR();
            }
        }
    }

    /**
     * Starts the scanner directly if the camera permission is already held, otherwise asks for it,
     * and the answer comes back in onRequestPermissionsResult.
     */
    private void openQR() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            ActivityHelper.startQRScannerActivity(getApplicationContext(), 2);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, PERMISSIONS_REQUEST_CAMERA);
        }
    }

    /**
     * The unread message count is cast from long to int, then used twice: as a suffix on the
     * server messages drawer item and as the badge on the menu button icon. The user rate count
     * only changes its drawer item's title.
     */
    private void UpdateUnreadServerMessageCount() {
        int unreadMessageCount = (int) ServerMessageFunctions.getInstance().getNotReadMessagesCount(this);
        int rateCount = PrefSettings.getInstance(getApplicationContext()).getUserRate();
        SetupMenuItemCount(unreadMessageCount, R.id.nav_server_messages, getResources().getString(R.string.action_server_messages), Color.RED);
        SetupMenuItemCount(rateCount, R.id.nav_user_accompaniment_rating, getResources().getString(R.string.action_user_accompaniment_rating), Color.RED);
        Drawable drawable = setBadgeCount(unreadMessageCount);
        setMenu(drawable);
    }

    /**
     * Appends " (n)" to the title and colors just that suffix. For "Messages" with 3 unread, and
     * DigitFormatter giving "3", the text is "Messages (3)" and the span covers indexes 8 to 12. A
     * count of 0 or less gives an empty suffix and a zero-width span, and an id not found in the
     * menu is skipped.
     */
    private void SetupMenuItemCount(int unreadCount, int id, String title, int color) {
        MenuItem item = mNavigationView.getMenu().findItem(id);
        String counterVal = (unreadCount > 0 ? " (" + DigitFormatter.format(unreadCount) + ")"
                : "");
        if (item != null) {
            String itemTitle = title + counterVal;
            SpannableString coloredTitle = new SpannableString(itemTitle);
            int firstIndex = title.length();
            int lastIndex = itemTitle.length();
            coloredTitle.setSpan(new ForegroundColorSpan(color),
                    firstIndex,
                    lastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.setTitle(coloredTitle);
        }
    }

    /**
     * Makes the menu icon from a layered drawable resource: the main layer is always swapped for
     * ic_main_menu, while the badge layer is swapped for a BadgeDrawable only when count is
     * positive, so with count 0 that layer keeps what the resource holds.
     */
    private Drawable setBadgeCount(int count) {
        LayerDrawable icon = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.ic_badge_drawable);

        Drawable menuDrawable = ContextCompat.getDrawable(this, R.drawable.ic_main_menu);

        BadgeDrawable badge = new BadgeDrawable(this);
        badge.setCount(DigitFormatter.format(count));

        // mutate() comes before the layers are changed, so the edits stay on this copy and do not
        // spread to other drawables loaded from the same resource.
        icon.mutate();

        if (count > 0)
            icon.setDrawableByLayerId(R.id.ic_badge, badge);
        icon.setDrawableByLayerId(R.id.ic_main_icon, menuDrawable);

        return icon;
    }

    /**
     * Fills the date card from a new DateTime: the Persian day, the month name with the year, the
     * weekday, and the next religious time for the city chosen in PrefManager. It runs on every
     * resume, so the card moves on to the next day after a resume.
     */
    private void initDate() {
        DateTime dateTime = new DateTime();
        DateTime.PersianDate persianDate = dateTime.getPersian();
        day_number_tv.setText(String.valueOf(persianDate.getDay()));
        cal_btn = (ImageView) findViewById(R.id.cal_btn);
        month_year_tv.setText(persianDate.getMonthName() + " " + persianDate.getYear());
        weekday_tv = findViewById(R.id.weekday_tv);
        weekday_tv.setText(persianDate.getWeekDayName());
        String nextReligiousTime = dateTime.nextReligiousTime(PrefManager.getInstance(this).getSelectedCity());
        religious_time = findViewById(R.id.religious_time);
        religious_time.setText(nextReligiousTime);

    }

    /**
     * The observer updates the badge whenever today's reminders change, but "today" is the
     * DateTime made here in onCreate, so the badge does not move on to a new day while this
     * instance stays alive.
     */
    private void setCalendarBadge() {

        DateTime dateTime = new DateTime();
        reminderViewModel.getTodayReminders(dateTime)
                .observe(this, reminders -> {
                    if (reminders.size() > 0) {
                        MainActivity.this.calendarBadge.setVisibility(View.VISIBLE);
                        MainActivity.this.calendarBadge.setText(reminders.size() + "");
                    } else
                        MainActivity.this.calendarBadge.setVisibility(View.GONE);
                });
    }

    private void setMenu(Drawable drawable) {
        ImageView imageView = findViewById(R.id.menu_btn);
        imageView.setImageDrawable(drawable);
    }

    private void onCloseAppClick(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * Opens the stored update link; if no app can handle it, a toast appears only when
     * checkDrawOverlayPermission allows it, and the activity finishes in both cases.
     */
    private void openUpdateLink(DialogInterface dialogInterface, int i) {
        String updateLink = PrefSettings.getInstance(getApplicationContext()).getLatestVersionUpdateLink();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(updateLink));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (checkDrawOverlayPermission()) {
                shortToast(R.string.error_in_download_link);
            }
            finish();
        }
    }

    /**
     * Shown only when a newer version exists and it is also marked as forced; the only choices are
     * updating and closing the app.
     */
    private void checkAppUpdateDialog() {
        if (PrefSettings.getInstance(getApplicationContext()).isNewVersionAvailable(getApplicationContext())
                && PrefSettings.getInstance(getApplicationContext()).isForceUpdateNeeded(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.update_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.action_update, (dialogInterface, i) -> openUpdateLink(dialogInterface, i))
                    .setNegativeButton(R.string.action_close_app, (dialogInterface, i) -> onCloseAppClick(dialogInterface, i));
            AlertDialog dialog = builder.create();
            ImageLoader.showDialog(getApplicationContext(), dialog, getString(R.string.update));
        }
    }

    /**
     * Any package name other than the release name or its .debug variant gets a blocking dialog
     * offering to uninstall or close; this check runs on every resume.
     */
    private void checkAppPackageDialog() {
        String packageName = getApplicationContext().getPackageName();
        if (!packageName.equals("ir.evsavia.razavi")
                && !packageName.equals("ir.evsavia.razavi.debug")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.fake_version_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.action_uninstall, (dialogInterface, i) -> uninstallPackage(packageName, dialogInterface, i))
                    .setNegativeButton(R.string.action_close_app, (dialogInterface, i) -> onExitClick(dialogInterface, i));
            AlertDialog dialog = builder.create();
            ImageLoader.showDialog(getApplicationContext(), dialog, null);
        }
    }

    /**
     * Opens the system uninstall screen for this package in a new task; any failure is ignored,
     * and the dialog has already closed by then.
     */
    private void uninstallPackage(String packageName, DialogInterface dialogInterface, int i) {
        try {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    private void openProfileOrRegister(View v) {
        if (PrefSettings.getInstance(getApplicationContext()).getUserId() != null)
            ActivityHelper.startProfileActivity(getApplicationContext());
        else
            ActivityHelper.startNewRegistrationActivity(this, 0);
    }

    /**
     * Image and caption ids share a case, so each tile acts the same whichever part is tapped.
     * Tiles that need the server show an IOException error when there is no network, and the
     * people-supervision and vicarious tiles also require a login, sending guests to registration
     * with codes 4 and 7.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_People_supervision:
            case R.id.img_People_supervision:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                        ActivityHelper.startReportActivity(this);
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(this, 4);
                    }
                }
                break;

            case R.id.imgGuideLine:
            case R.id.txtGuideLine: {
                Intent intent = new Intent(this, ActivityPilgrimGuideCat.class);
                startActivity(intent);
                break;
            }
            case R.id.imgParking:
            case R.id.txtParking:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    ActivityHelper.startParkingActivity(this);
                }
                break;
            case R.id.imgPassenger:
                ActivityHelper.startPassengerLocation(this);
                break;
            case R.id.img2:
            case R.id.txt2:
                ActivityHelper.startAcquaint(this);
                break;
            case R.id.img3:
            case R.id.txt3:
                ActivityHelper.startHolyShrineFood(this);
                break;
            case R.id.img4:
            case R.id.txt4:
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    ActivityHelper.startDevotionActivity(getApplicationContext(), false);
                }
                break;
            case R.id.img5:
            case R.id.txt5:

                ActivityHelper.startEducationActivity(this);
                break;
            case R.id.img8:
            case R.id.txt8:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    // The map screen is started with the application context and fixed default
                    // arguments; the callback shows a toast only when the map cannot be used and
                    // this screen is not finishing.
                    ActivityHelper.startMapActivity(getApplicationContext(), false, -1, "", "", -1000, -1000, -1, -1, new OnOpenMapActivityResult() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            if (MainActivity.this != null && !MainActivity.this.isFinishing()) {
                                MainActivity.this.shortToast(R.string.can_not_use_map);
                            }
                        }
                    });
                }
                break;
            case R.id.img9:
            case R.id.txt9:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    ActivityHelper.startVideoActivity(this);
                }
                break;

            case R.id.txt_three_dimensional_pilgrimage:
            case R.id.three_dimensional_pilgrimage:
                ActivityHelper.startThreeDimensionalPilgrimage(this);
                break;

            case R.id.txt_vicarious_pilgrimage:
            case R.id.vicarious_pilgrimage:
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    showError(getApplicationContext(), new IOException(), mRootView, null);
                } else {
                    if (PrefSettings.getInstance(getApplicationContext()).isLogin()) {
                        ActivityHelper.startListVicariousPilgrimageActivity(this);
                    } else {
                        longToast(R.string.you_should_register_to_use_this);
                        ActivityHelper.startNewRegistrationActivity(this, 7);
                    }
                }
                break;
        }
    }

    /**
     * Reset to false at the start of each link check and set to true when a gid parameter has been
     * handled.
     */
    private boolean isGroupMember;

    /**
     * Theme 1 gets the sad look and any other value the normal one; the status bar is colored
     * first and decides its own color separately.
     */
    private void changeTheme() {
        changeThemeStatusBar();

        if (pref.getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }

    }

    /**
     * Sets every themed view back to the normal look: the blue tile backgrounds, the blue_holiday
     * caption color, the primary-color backgrounds and a fully opaque background on img_back. Any
     * view added to changeThemeSad must also be reset here, or it will keep the sad look after
     * switching back.
     */
    private void changeThemeNormal() {
        ((ImageView) navigationHeaderView.findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_logo);

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

        img2.setImageResource(R.drawable.btn_blue_back);
        img3.setImageResource(R.drawable.btn_blue_back);
        img4.setImageResource(R.drawable.btn_blue_back);
        img5.setImageResource(R.drawable.btn_blue_back);
        img6.setImageResource(R.drawable.btn_blue_back);
        img8.setImageResource(R.drawable.btn_blue_back);
        img9.setImageResource(R.drawable.btn_blue_back);
        imgGuideLine.setImageResource(R.drawable.btn_blue_back);
        imgParking.setImageResource(R.drawable.btn_blue_back);
        txt_live.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt_three_dimensional_pilgrimage.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt9.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt2.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt3.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt4.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt5.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt6.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt8.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt_People_supervision.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txt_vicarious_pilgrimage.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txtGuideLine.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        txtParking.setTextColor(context.getResources().getColor(R.color.blue_holiday));
        img_People_supervision.setImageResource(R.drawable.btn_blue_back);

        ((PagerIndicator) findViewById(R.id.slider_indicator))
                .setIndicatorStyleResource(R.drawable.selected_indicator, R.drawable.unselected_indicator);

        constraintLayout_back.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Alpha 255 is fully opaque; the sad theme lowers the same background to 60.
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Mirror of changeThemeNormal with black tiles and text, the sad primary color, the sad slider
     * indicator and a mostly see-through img_back background.
     */
    private void changeThemeSad() {
        ((ImageView) navigationHeaderView.findViewById(R.id.imageView2)).setImageResource(R.drawable.ic_logo_sad);

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimary));

        img2.setImageResource(R.drawable.btn_black_back);
        img3.setImageResource(R.drawable.btn_black_back);
        img4.setImageResource(R.drawable.btn_black_back);
        img5.setImageResource(R.drawable.btn_black_back);
        img6.setImageResource(R.drawable.btn_black_back);
        img8.setImageResource(R.drawable.btn_black_back);
        img9.setImageResource(R.drawable.btn_black_back);
        imgGuideLine.setImageResource(R.drawable.btn_black_back);
        imgParking.setImageResource(R.drawable.btn_black_back);
        img_People_supervision.setImageResource(R.drawable.btn_black_back);
        ((PagerIndicator) findViewById(R.id.slider_indicator))
                .setIndicatorStyleResource(R.drawable.selected_indicator_sad, R.drawable.unselected_indicator);

        txt_live.setTextColor(context.getResources().getColor(R.color.black));
        txt_three_dimensional_pilgrimage.setTextColor(context.getResources().getColor(R.color.black));
        txt9.setTextColor(context.getResources().getColor(R.color.black));
        txt2.setTextColor(context.getResources().getColor(R.color.black));
        txt3.setTextColor(context.getResources().getColor(R.color.black));
        txt4.setTextColor(context.getResources().getColor(R.color.black));
        txt5.setTextColor(context.getResources().getColor(R.color.black));
        txt6.setTextColor(context.getResources().getColor(R.color.black));
        txt8.setTextColor(context.getResources().getColor(R.color.black));
        txt_People_supervision.setTextColor(context.getResources().getColor(R.color.black));
        txt_vicarious_pilgrimage.setTextColor(context.getResources().getColor(R.color.black));
        txtGuideLine.setTextColor(context.getResources().getColor(R.color.black));
        txtParking.setTextColor(context.getResources().getColor(R.color.black));

        constraintLayout_back.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimary));
        img_back.getBackground().setAlpha(60);
    }

    /**
     * Runs only on Lollipop and above: the status bar must stop being translucent and the window
     * must draw system bar backgrounds before setStatusBarColor takes effect. Theme 0 gets the
     * normal dark color and any other value the sad one.
     */
    private void changeThemeStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            int color = pref.getAppTheme() == 0 ? R.color.colorPrimaryDark : R.color.colorSadPrimaryDark;
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }
    }

    private void ChangeThemeActivity() {
        ShowChangeThemeDialog();
    }
    /**
     * Stores the picked position as the app theme and resets the user theme value to 0; the screen
     * is re-themed and the dialog closed only for positions 0 and 1, so any other position is
     * saved but leaves the dialog open.
     */
    private void ShowChangeThemeDialog() {
        final ShowChangeThemeDialog showChangeThemeDialog =
                ShowChangeThemeDialog.newInstance();
        showChangeThemeDialog.setChangeTheme(pref.getAppTheme(), new ShowChangeThemeDialog.selectTheme() {
            @Override
            public void onItemClick(int position) {
                pref.setAppTheme(position);
                pref.setAppThemeUser(0);
                if (position == 0 || position == 1){
                    changeTheme();
                    showChangeThemeDialog.dismiss();
                }
            }
        });
        showChangeThemeDialog.show(getSupportFragmentManager(), "ShowChangeThemeDialog");
    }

    /**
     * Click handler for the theme button, probably wired from the layout by method name; it opens
     * the theme picker.
     */
    public void onChangeTheme(View view) {
        ChangeThemeActivity();
        return;
    }
    /**
     * Sets the theme from the occasion list passed in the start Intent. With a null or empty list,
     * the user's saved choice becomes the app theme. Otherwise the list is saved, today's sunset
     * for the selected city is computed, and periods are tested in order until one covers today;
     * calendar 1 uses the Hijri date, 0 the Persian date, and any other value keeps the previous
     * result. If none matches while the sad theme is still on, a one-time dialog offers to go back
     * to the default theme.
     */
    private void occasionPeriodLists(List<OccasionPeriodList> occasionPeriodList) {
            if (occasionPeriodList != null){
                if (occasionPeriodList.size() > 0) {

                    pref.setAppThemeActivationdate(occasionPeriodList);
                    DateTime dateTime = new DateTime();
                    City city = PrefManager.getInstance(this).getSelectedCity();
                    long sunsetTime = dateTime.getReligiousTime(ReligiousTimeType.SUNSET, city, dateTime.getDate());
                    for (int i = 0; i <occasionPeriodList.size(); i++) {
                        periodList = occasionPeriodList.get(i);
                        if (periodList.getCalendar() == 1)
                            isOccasion = occasionHijriDate(periodList, dateTime, sunsetTime);
                        else
                        if (periodList.getCalendar() == 0){
                            isOccasion = occasionPersianDate(periodList, dateTime, sunsetTime);
                        }
                        occasionTitle = periodList.getTitle();
                        occasionThemeTitle = periodList.getThemeTitle();
                        // The first matching period ends the loop, so occasionTitle and
                        // occasionThemeTitle then describe that period.
                        if (isOccasion){
                            change_theme_btn.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    if (!isOccasion) {
                        if (pref.getAppTheme() == 1) {
                            // getFinishThemeFirstTime is cleared before the dialog is built, so
                            // the offer appears once; choosing the default later sets both theme
                            // flags back to true, ready for the next occasion.
                            if (pref.getFinishThemeFirstTime()){
                                // A user whose own saved theme is the sad one is never asked.
                                if (pref.getAppThemeUser() != 1) {
                                    pref.setFinishThemeFirstTime(false);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomPopupDialogTheme);
                                    LayoutInflater inflater = LayoutInflater.from(this);
                                    final View dialogView = inflater.inflate(R.layout.dialog_ask_for_theme_change, null);

                                    final RelativeLayout header_rl = dialogView.findViewById(R.id.header_rl);
                                    final TextView txtConfirm = dialogView.findViewById(R.id.txtConfirm);
                                    final TextView txtcancel = dialogView.findViewById(R.id.txtcancel);
                                    final TextView txtask = dialogView.findViewById(R.id.txtask);
                                    final TextView txtask2 = dialogView.findViewById(R.id.txtask2);

                                    final TextView title = dialogView.findViewById(R.id.txttitle);
                                    header_rl.setBackgroundResource(R.drawable.dialog_header_back_radius_black);
                                    title.setTypeface(Utils.setTypeFaceBold(this));
                                    txtConfirm.setTypeface(Utils.setTypeFaceBold(this));
                                    txtcancel.setTypeface(Utils.setTypeFaceBold(this));
                                    title.setText("تغییر به پوسته پیشفرض");
                                    txtask.setText("ایام " + occasionTitle + " به پایان رسیده است.");
                                    txtask2.setText("آیا با بازگشت به پوسته پیشفرض موافقید؟");
                                    txtConfirm.setText("تغییر به پیشفرض");
                                    txtcancel.setText("ماندن پوسته " + occasionThemeTitle);
                                    builder.setView(dialogView);
                                    final AlertDialog dialog = builder.create();

                                    // Keeping the theme reapplies the sad look, saves theme 1 and
                                    // shows the theme button again.
                                    txtcancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            change_theme_btn.setVisibility(View.VISIBLE);
                                            changeThemeSad();
                                            pref.setAppTheme(1);
                                            dialog.dismiss();
                                        }
                                    });

                                    // Going back hides the theme button, resets both first-time
                                    // flags, applies the normal look and saves theme 0.
                                    txtConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            change_theme_btn.setVisibility(View.GONE);
                                            pref.setStartThemeFirstTime(true);
                                            pref.setFinishThemeFirstTime(true);
                                            changeThemeNormal();
                                            pref.setAppTheme(0);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        }

                    }
                } else {
                pref.setAppTheme(pref.getAppThemeUser());
            }
            }else {
            pref.setAppTheme(pref.getAppThemeUser());
        }
    }

    /**
     * Tells whether today's Hijri date lies inside the period. A period that wraps over the year
     * end has 12 added to its end month, and this change is saved on the period object; it runs
     * only once because the start month is then no longer above the end month. Example: start 11/5
     * and end 2/10 become end 14; in month 1, month becomes 13, and 11 < 13 and 13 < 14, so the
     * result is true.
     */
    private boolean occasionHijriDate(OccasionPeriodList period_List, DateTime dateTime, long sunsetTime) {
                int day = dateTime.getHijri().getDay();
                int month = dateTime.getHijri().getMonthNumber() + 1;

                if (period_List.getStartMonth() > period_List.getEndMonth()) {
                    period_List.setEndMonth(period_List.getEndMonth() + 12);
                }
                // Months before the start are moved into the next year's range only when the
                // period wraps, so that they can fall between the start and the raised end month.
                if (period_List.getStartMonth() > month && period_List.getEndMonth() > 12) {
                    month += 12;
                }
                boolean isStartDateOk = (period_List.getStartMonth() < month || (period_List.getStartMonth() == month && period_List.getStartDay() <= day));
                boolean isEndDateOk = (month < period_List.getEndMonth() || (period_List.getEndMonth() == month && period_List.getEndDay() >= day));
                if (isStartDateOk && isEndDateOk) {
                    // On the start day itself the occasion begins only at sunset: the result is
                    // true once sunsetTime is at or before dateTime.getTime(), so the same day at
                    // noon returns false.
                    if (period_List.getStartDay() == day && period_List.getStartMonth() == month) {
                        return sunsetTime <= dateTime.getTime();
                    } else {
                        return true;
                    }
                }
                return false;
    }

    /**
     * Same range test as occasionHijriDate but on the Persian date, including the 12-month shift
     * for periods that wrap over the year end, the change saved on the period object, and the
     * sunset rule on the start day.
     */
    private boolean occasionPersianDate(OccasionPeriodList period_List, DateTime dateTime, long sunsetTime) {
                    int day = dateTime.getPersian().getDay();
                    int month = dateTime.getPersian().getMonthNumber() + 1;

                    if (period_List.getStartMonth() > period_List.getEndMonth()) {
                        period_List.setEndMonth(period_List.getEndMonth() + 12);
                    }
                    if (period_List.getStartMonth() > month && period_List.getEndMonth() > 12) {
                        month += 12;
                    }
                    boolean isStartDateOk = (period_List.getStartMonth() < month || (period_List.getStartMonth() == month && period_List.getStartDay() <= day));
                    boolean isEndDateOk = (month < period_List.getEndMonth() || (period_List.getEndMonth() == month && period_List.getEndDay() >= day));
                    if (isStartDateOk && isEndDateOk) {
                        if (period_List.getStartDay() == day && period_List.getStartMonth() == month) {
                                return sunsetTime <= dateTime.getTime();
                        }else {
                            return true;
                        }
                    }
                    return false;
    }

}
