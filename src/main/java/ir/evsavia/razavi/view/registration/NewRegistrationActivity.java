/*
 * Runs a three-step sign-up flow: the user enters a phone number, confirms the code sent to it,
 * then gives a nickname. A ViewPager of background images only tracks and animates the step, and
 * MyOnPageChangeListener shows or hides one form layout per step. Each button queues a job on
 * JobManager, and the matching EventBus response or error, keyed by job id, either moves the pager
 * forward or shows a retry prompt. The final nickname response saves the credentials and profile,
 * may schedule a birthday reminder, opens the page requested by the launching intent and closes
 * the activity. Fields such as the user id, auth id and password carry state from one response to
 * the next, so the jobs must finish in order.
 */
package ir.evsavia.razavi.view.registration;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.theme.ThemeColors;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.SendCodeResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.VerifyCodeResponse;
import ir.evsavia.razavi.logic.jobs.requests.user.SendCodeRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.SetNickNameRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.GetProfileRequest;
import ir.evsavia.razavi.logic.jobs.requests.user.VerifyCodeRequest;
import ir.evsavia.razavi.logic.firebase.CrashReporter;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.ViewPagerCustomDuration;
import ir.evsavia.razavi.view.mehmansara.SavedBirthDateAndNationalCodePair;
import ir.evsavia.razavi.view.tournoment.MasterTournamentActivity;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose showLoading, hideLoading, showError, shortToast and enableView
 * helpers are used throughout, and which must override performRequest.
 */
public class NewRegistrationActivity extends BaseActivity {
    /**
     * Intent extra keys read once in onCreate, plus the values DESTINATION_PAGE_ID may carry;
     * after registration the SET_NICK_NAME handler maps each value to the screen it opens, and 0
     * or any unmatched value opens nothing.
     */
    public static final String DESTINATION_PAGE_ID = "NewRegistrationActivity.DESTINATION_PAGE_ID";
    public static final String DESTINATION_PAGE_CODE = "NewRegistrationActivity.DESTINATION_PAGE_CODE";
    public static final int DESTINATION_NOTHING_ID = 0;
    public static final int DESTINATION_HAMRAHAN_PAGE_ID = 1;
    public static final int DESTINATION_RESERVE_PAGE_ID = 2;
    public static final int DESTINATION_MAIN_ACTIVITY = 3;
    public static final int DESTINATION_REPORT_PAGE_ID = 4;
    public static final int DESTINATION_HAMRAHI_POINT_PAGE_ID = 5;
    public static final int DESTINATION_RELIGIOUS_QUESTION = 6;
    public static final int DESTINATION_VICARIOUS_PILGRIMAGE = 7;
    public static final int CULTURAL_COMPETITION = 8;
    public static final int DESTINATION_ONE_RELIGIOUS_QUESTION = 9;
    public static final int CULTURAL_COMPETITION_PROFILE = 10;
    /**
     * One image per step, so the array length fixes the page count; onPageSelected and
     * onPageScrolled handle steps 0 to 2 only, so adding an entry adds a page with no form behind
     * it.
     */
    private static final int[] IMAGE_RESOURCES = new int[] {R.drawable.img_register_1, R.drawable.img_register_2,
            R.drawable.img_register_1};
    private static final int PAGE_COUNT = IMAGE_RESOURCES.length;
    /**
     * Job ids passed to each request and echoed back on ResponseEvent and ErrorEvent, which is how
     * the two onMessageEvent handlers tell responses apart.
     */
    private static final int JOB_ID_REQUEST_CODE = 105001;
    private static final int JOB_ID_VERIFY_CODE = 105002;
    private static final int JOB_ID_GET_PROFILE = 105003;
    private static final int JOB_ID_SET_NICK_NAME = 105004;
    private View mRootView;
    /**
     * Step index (0 phone, 1 code, 2 nickname), not the pager item index; kept current by
     * onPageSelected.
     */
    private int mCurrentPage = 0;
    /**
     * -1 means the send-code response has not arrived yet; the nickname handler saves nothing
     * until mUserId is set.
     */
    private int mUserId = -1;
    private int mAuthId = -1;
    private String mPhoneNumber;
    /**
     * Set from the verify-code response and needed both for the profile request and for the final
     * save.
     */
    private String mPassword;
    private ViewPagerCustomDuration mViewPager;
    private MyOnPageChangeListener mOnPageChangeListener;
    private ViewGroup mFirstScreenLayout;
    private ViewGroup mSecondScreenLayout;
    private ViewGroup mThirdScreenLayout;
    private int mDestinationPageId;
    private String mDestinationPageCode;
    private String mAvatarUrl;
    private String mBirthDate;
    private String mNationalCode;
    private String mGender;
    /**
     * Created in onCreate and used by the birthday observer in setbirthdaynotif.
     */
    ReminderViewModel reminderViewModel;
    /**
     * Year, month and day text parsed in setbirthdaynotif; the observer reads it later, so it must
     * be set before the reminder LiveData emits.
     */
    String[] birthdate;

    private void onPhoneCorrectionButtonClicked(View button) {
        onPhoneCorrectionClicked();
    }

    /**
     * Retry callbacks handed to showError; each repeats the full click handler, so input checks
     * run again before the request is re-sent.
     */
    private void retryOnSendCodeError(View button) {
        onSendCodeClicked();
    }

    private void retryOnConfirmCodeError(View button) {
        onConfirmCodeClicked();
    }

    private void retryOnConfirmNameError(View button) {
        onConfirmNameClicked();
    }

    /**
     * Retry callbacks for the offline case, which skip the input checks because they already
     * passed once.
     */
    private void retryActivationCodeRequest(View button) {
        performActivationCode();
    }

    private void retryNickNameRequest(View button) {
        performNickName();
    }

    private void retrySendCodeRequest(View button) {
        performSendCode();
    }

    /**
     * Because pager items run in reverse, going back a step means moving to the next higher pager
     * index. The direction flag is set first so onPageScrolled knows a hidden layout may need to
     * fade back in. Returns false on step 0 so onBackPressed can fall through to the default
     * behaviour.
     */
    private boolean backToPreviousPage() {
        if (mCurrentPage > 0) {
            mOnPageChangeListener.setPagingDirection(PagingDirection.BACKWARD_PAGING);
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            return true;
        }
        return false;
    }

    private String getNickName() {
        EditText nicknameEditText = findViewById(R.id.nickname_editText);
        return nicknameEditText.getText().toString();
    }

    /**
     * Returns the formatted phone number, or an empty string when the field holds only blanks, so
     * callers can test emptiness without formatting.
     */
    private String getPhoneText() {
        EditText phoneEditText = findViewById(R.id.phone_editText);
        if (!phoneEditText.getText().toString().trim().isEmpty()) {
            return PhoneFormatter.format(phoneEditText.getText().toString().trim());
        }
        return "";
    }

    /**
     * Moves one step forward by lowering the pager index; from step 2 it does nothing and returns
     * false.
     */
    private boolean goToNextPage() {
        if (mCurrentPage < PAGE_COUNT - 1) {
            mOnPageChangeListener.setPagingDirection(PagingDirection.FORWARD_PAGING);
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
            return true;
        }
        return false;
    }

    /**
     * The request is queued only while a network connection is reported; otherwise an IOException
     * is shown with a retry button. Loading stays visible through the follow-up profile request
     * until a response or error hides it.
     */
    private synchronized void performActivationCode() {
        if (NetworkUtils.isConnected(this.getApplicationContext())) {
            JobManager.getInstance(this.getApplicationContext()).addJob(
                    new VerifyCodeRequest(JOB_ID_VERIFY_CODE, getActivationCodeText(), mAuthId));
            showLoading();
        } else {
            showError(getApplicationContext(),
                    new IOException(),
                    mRootView,
                    button -> retryActivationCodeRequest(button));
        }
    }

    /**
     * Sends the nickname together with the avatar, birth date, national code and gender kept from
     * the profile response; these are null for a user whose profile had no nickname.
     */
    private synchronized void performNickName() {
        if (NetworkUtils.isConnected(this.getApplicationContext())) {
            JobManager.getInstance(this.getApplicationContext()).addJob(
                    new SetNickNameRequest(JOB_ID_SET_NICK_NAME, getNickName(), mAvatarUrl, mBirthDate, mNationalCode, mGender));
            showLoading();
        } else {
            showError(getApplicationContext(),
                    new IOException(),
                    mRootView,
                    button -> retryNickNameRequest(button));
        }
    }

    /**
     * Sends the formatted phone number. mPhoneNumber is set by onSendCodeClicked beforehand and is
     * later used for display and for saving.
     */
    private synchronized void performSendCode() {
        if (NetworkUtils.isConnected(this.getApplicationContext())) {
            showLoading();
            JobManager.getInstance(this.getApplicationContext()).addJob(
                    new SendCodeRequest(JOB_ID_REQUEST_CODE, getPhoneText()));
        } else {
            showError(getApplicationContext(),
                    new IOException(),
                    mRootView,
                    button -> retrySendCodeRequest(button));
        }
    }

    /**
     * Fills the code field from an SMS and locks it so the user cannot edit the code while it is
     * being verified.
     */
    private void putActivationCode(String activationCode) {
        EditText activationCodeEditText = findViewById(R.id.code_editText);
        activationCodeEditText.setText(activationCode);
        activationCodeEditText.setEnabled(false);
        enableView(findViewById(R.id.fab2));
    }

    // Pager positions run in reverse order of the registration steps
    private int rotatePosition(int position) {
        // With PAGE_COUNT 3, step 0 maps to pager item 2 and pager item 0 maps to step 2; the
        // mapping is its own inverse, so one call converts in either direction.
        return (PAGE_COUNT - 1) - position;
    }

    /**
     * Expects JSON with a "pairs" array and reads only the first element's "birthDate", split on
     * "/" into year, month and day. On a JSON error the stack trace is printed and birthdate keeps
     * its earlier value, which is null on first use, and the observer still gets registered.
     */
    private void setbirthdaynotif(String s){
        if (s != null) {
            String birthdayJson = null;
            try {
                JSONObject jsonObject = new JSONObject(s);
                JSONArray birthdayJsonArray = jsonObject.getJSONArray("pairs");
                birthdayJson = birthdayJsonArray.get(0).toString();
                jsonObject = new JSONObject(birthdayJson);
                String birthdate1 = jsonObject.getString("birthDate");
                birthdate = birthdate1.split("/");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
            // Runs on every emission of the reminder LiveData while the activity is at least
            // started, and does nothing while birthdate is null.
            final Observer<Reminder> refObserver = new Observer<Reminder>() {
                @Override
                public void onChanged(final Reminder reminder) {
                    if (birthdate!=null){
                        Log.i("newregisteration ","birthdate:"+birthdate);
                        // The parsed parts are taken as a Persian date and converted to Gregorian,
                        // because the alarm calendar is set with Gregorian fields.
                        PersianDate persianDate = new PersianDate(getApplicationContext(),Integer.parseInt(birthdate[0]),
                                Integer.parseInt(birthdate[1]),Integer.parseInt(birthdate[2]));
                        GregorianDate gregorianDate = DateConverter.persianToGregorian(getApplicationContext(),persianDate);

                        // set calendar to Tehran timezone
                        ir.hamsaa.persiandatepicker.util.PersianCalendar calendar = new ir.hamsaa.persiandatepicker.util.PersianCalendar();
                        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Tehran"));
                        // Takes the year from the current date and the month and day from the
                        // birth date at 11:00, so the alarm lands on this year's birthday; the
                        // month is lowered by one to match Calendar's zero-based months, for
                        // example Gregorian month 3 becomes index 2.
                        calendar.set(Calendar.getInstance().get(Calendar.YEAR) , gregorianDate.getMonth() - 1, gregorianDate.getDay(), 11 , 0);

                        DateTime dateTime = new DateTime(calendar.getTime());

            Reminder birthdayReminder = new Reminder(
                    "سالروز تولدتان مبارک",
                    "اهنگ تولد",
                    "assets/raw/birthday.mp3"
            );
            // The alarm time must be set before the reminder is handed to the view model, which
            // stores it as given.
            birthdayReminder.setAlarmDateTime(dateTime);

                        // The reminder is placed in the view model's LiveData and read back from
                        // there, and it is that value that is inserted.
                        reminderViewModel.setReminderLiveData(birthdayReminder);
                        Reminder reminder2 = reminderViewModel.getReminderLiveData().getValue();
                        Log.i("newregisteration" ,  "reminder : " + reminder2.getId());
                        reminderViewModel.insertbirthday(reminder2);
                    }
                }
            };

            // Observes the reminder stored under the fixed id -3 with this activity as lifecycle
            // owner, so the observer is removed when the activity is destroyed.
            Repository repo = new Repository(this);
            repo.getReminderById(-3L).observe(this, refObserver);

    }

    private void onSendCodeButtonClicked(View sendCodeButton) {
        onSendCodeClicked();
    }

    private void onConfirmCodeButtonClicked(View confirmCodeButton) {
        onConfirmCodeClicked();
    }

    private void onConfirmNameButtonClicked(View confirmCodeButton) {
        onConfirmNameClicked();
    }

    public String getActivationCodeText() {
        EditText activationCodeEditText = findViewById(R.id.code_editText);
        return activationCodeEditText.getText().toString();
    }

    /**
     * Back first steps the flow back one page, and leaves the activity only from the phone step.
     */
    @Override
    public void onBackPressed() {
        if (!backToPreviousPage()) {
            super.onBackPressed();
        }
    }

    /**
     * An empty code shows the same prompt text as step 1, formatted with the phone number, instead
     * of sending anything.
     */
    public void onConfirmCodeClicked() {
        if (!getActivationCodeText().trim().isEmpty()) {
            performActivationCode();
        } else {
            shortToast(String.format(getString(R.string.activation_code_phrase),
                    PhoneFormatter.toDisplay(mPhoneNumber)));
        }
    }

    /**
     * Also called directly by the profile handler when the server already has a nickname, so an
     * existing user skips step 2 and the nickname is re-sent automatically.
     */
    public void onConfirmNameClicked() {
        if (!getNickName().trim().isEmpty()) {
            performNickName();
        } else {
            shortToast(R.string.nickname_phrase);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_registration);

        // Builds the view model from the application-wide factory, so it is a new instance tied to
        // this call, not one shared through a ViewModelStore.
        reminderViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(ReminderViewModel.class);

        // Theme 0 gives the three step titles the default text colour; any other value gives the
        // alternate colour.
        if (PrefSettings.getInstance(this).getAppTheme() == 0){
            ((TextView) findViewById(R.id.enterTxt)).setTextColor(ThemeColors.DEFAULT_THEME_TEXT_COLOR);
            ((TextView) findViewById(R.id.codeTxt)).setTextColor(ThemeColors.DEFAULT_THEME_TEXT_COLOR);
            ((TextView) findViewById(R.id.usernameTxt)).setTextColor(ThemeColors.DEFAULT_THEME_TEXT_COLOR);
        }else {
            ((TextView) findViewById(R.id.enterTxt)).setTextColor(ThemeColors.ALTERNATE_THEME_TEXT_COLOR);
            ((TextView) findViewById(R.id.codeTxt)).setTextColor(ThemeColors.ALTERNATE_THEME_TEXT_COLOR);
            ((TextView) findViewById(R.id.usernameTxt)).setTextColor(ThemeColors.ALTERNATE_THEME_TEXT_COLOR);
        }

        mRootView = findViewById(R.id.rootView);
        mViewPager = findViewById(R.id.viewPager);

        mFirstScreenLayout = findViewById(R.id.first_screen_layout);
        mSecondScreenLayout = findViewById(R.id.second_screen_layout);
        mThirdScreenLayout = findViewById(R.id.third_screen_layout);

        // The listener's constructor reads the three layout fields, so it must be created after
        // they are looked up.
        mOnPageChangeListener = new MyOnPageChangeListener();
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);

        // Slows the pager's scroll animation so the fades in onPageScrolled have time to show.
        mViewPager.setScrollDurationFactor(10);
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        // Starts on pager item 2, which is step 0, without animation; onPageSelected may not run
        // for this first item, so the listener's constructor sets the step 0 visibility itself.
        mViewPager.setCurrentItem(rotatePosition(0), false);

        // With no extra the destination is DESTINATION_NOTHING_ID, so the activity just closes
        // after registration.
        mDestinationPageId = getIntent().getIntExtra(DESTINATION_PAGE_ID, NewRegistrationActivity.DESTINATION_NOTHING_ID);
        mDestinationPageCode = getIntent().getStringExtra(DESTINATION_PAGE_CODE);

        findViewById(R.id.fab1).setOnClickListener(v -> onSendCodeButtonClicked(v));
        findViewById(R.id.fab2).setOnClickListener(v -> onConfirmCodeButtonClicked(v));
        findViewById(R.id.fab3).setOnClickListener(v -> onConfirmNameButtonClicked(v));
        findViewById(R.id.phone_correction).setOnClickListener(v -> onPhoneCorrectionButtonClicked(v));

        // On short screens, give the top view a larger share of the layout
        final float density = getResources().getDisplayMetrics().density;
        float density_independent_width = ImageLoader.getScreenSize(getApplicationContext()).y / density;
        // Screen height in dp sets the top share: a 560dp-tall screen gives 320/560 ≈ 0.57, so top
        // and bottom get 0.57 and 0.43; an 800dp screen gives 0.4, which is not above 0.5, so the
        // layout's own weights stay.
        float weight = 320f / (density_independent_width);
        if (weight > 0.5) {
            LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) findViewById(R.id.top_view).getLayoutParams();
            topParams.weight = weight;
            LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) findViewById(R.id.bottom_view).getLayoutParams();
            bottomParams.weight = 1 - weight;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void performRequest() {

    }

    /**
     * Called on the main thread, so it can touch views directly; each job id casts the event to
     * its own response type, and an event with an unmatched id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        switch (event.getJobId()) {
            case JOB_ID_REQUEST_CODE:
                SendCodeResponse response = (SendCodeResponse) event;
                int userId = response.getUserId();
                int authId = response.getAuthId();
                // Both ids are kept: mAuthId goes into the verify request and mUserId into the
                // profile request and the final save.
                mUserId = userId;
                mAuthId = authId;
                enableView(findViewById(R.id.fab1));
                TextView phraseTextView = findViewById(R.id.activation_code_phrase_textView);
                phraseTextView.setText(String.format(getString(R.string.activation_code_phrase),
                        PhoneFormatter.toDisplay(mPhoneNumber)));
                // Moves to step 1 only after the phrase shows the number the code was sent to.
                goToNextPage();
                hideLoading();
                break;
            case JOB_ID_VERIFY_CODE:
                VerifyCodeResponse verifyCodeResponse = (VerifyCodeResponse) event;
                mPassword = verifyCodeResponse.getPassword();
                // A verified code is followed at once by a profile request made with the new
                // password; loading stays up until the profile or an error arrives.
                JobManager.getInstance(this.getApplicationContext()).addJob(
                        new GetProfileRequest(JOB_ID_GET_PROFILE, mUserId + "", mPassword));
                break;
            case JOB_ID_GET_PROFILE:
                ProfileResponse profileResponse = (ProfileResponse) event;
                // A null or blank nickname means a new profile, so the flow shows step 2 and keeps
                // the avatar URL for the nickname request.
                if (profileResponse.getNickName() == null || profileResponse.getNickName().trim().isEmpty()) {
                    mAvatarUrl = profileResponse.getAvatarUrl();
                    enableView(findViewById(R.id.fab2));
                    hideLoading();
                    goToNextPage();
                } else {
                    // For a profile that already has a nickname, the stored details are kept and
                    // the nickname is sent again without the user seeing step 2.
                    EditText nicknameEditText = findViewById(R.id.nickname_editText);
                    nicknameEditText.setText(profileResponse.getNickName());
                    mBirthDate = profileResponse.getBirthDate();
                    mNationalCode = profileResponse.getNationalCode();
                    mGender = profileResponse.getGender();
                    mAvatarUrl = profileResponse.getAvatarUrl();
                    Log.i("newregisteration","birthday: "+mBirthDate );
                    onConfirmNameClicked();
                    PrefSettings.getInstance(this.getApplicationContext()).setNationalCodeUser(mNationalCode);
                }
                break;
            case JOB_ID_SET_NICK_NAME:
                hideLoading();
                enableView(findViewById(R.id.fab3));
                // All three values are needed to save a login; if any is missing nothing is saved
                // and the activity stays open with the button re-enabled.
                if (mPhoneNumber != null && mUserId != -1 && mPassword != null) {
                    PrefSettings.getInstance(this.getApplicationContext()).putUserNickName(getNickName());
                    PrefSettings.getInstance(this.getApplicationContext()).putPhoneNumber(mPhoneNumber);
                    PrefSettings.getInstance(this.getApplicationContext()).putUserId(String.valueOf(mUserId));
                    PrefSettings.getInstance(this.getApplicationContext()).putPassword(mPassword);
                    PrefSettings.getInstance(this.getApplicationContext()).putPicUrl(mAvatarUrl);
                    if (mBirthDate != null && !mBirthDate.isEmpty()) {
                        // The server birth date is split on "-" as year, month and day, for
                        // example "1990-05-12" gives 1990, 5 and 12, then converted to a Persian
                        // date before saving.
                        String[] date = mBirthDate.split("-");
                        GregorianDate gregorianDate = new GregorianDate(
                                this.getApplicationContext(),
                                Integer.parseInt(date[0]),
                                Integer.parseInt(date[1]),
                                Integer.parseInt(date[2]));
                        PersianDate persianDate = DateConverter.gregorianToPersian(this.getApplicationContext(), gregorianDate);

                        List<String> datesList = new ArrayList<>();
                        datesList.add(0, DateFormatter.toDateString(persianDate));
                        String[] datesArray = datesList.toArray(new String[datesList.size()]);
                        // The Persian date is saved as the user's birth date and stored with the
                        // national code; the saved pairs are then read back to schedule the
                        // birthday reminder.
                        PrefSettings.getInstance(this.getApplicationContext()).setMyBirthDate(DateFormatter.toDateString(persianDate));
                        SavedBirthDateAndNationalCodePair.addPair(this.getApplicationContext(), mNationalCode, DateFormatter.toDateString(persianDate));
                        Log.i("newregisteration","birthday: "+ PrefSettings.getInstance(this.getApplicationContext()).getSavedBirthDateAndNationalCodePair());
                        setbirthdaynotif(PrefSettings.getInstance(this.getApplicationContext()).getSavedBirthDateAndNationalCodePair());

                    }

                    // Clears stored server messages and updates the crash reporter once the new
                    // login is saved, before leaving the flow.
                    ServerMessageFunctions.getInstance().removeAllMessages(getApplicationContext());
                    CrashReporter.getInstance().update(getApplicationContext(), true);
                    // Opens the page requested by the launching intent; DESTINATION_MAIN_ACTIVITY
                    // and unknown ids open nothing here.
                    switch (mDestinationPageId) {
                        case DESTINATION_NOTHING_ID:
                            break;

                        case DESTINATION_HAMRAHAN_PAGE_ID:
                            ActivityHelper.startGroupListActivity(getApplicationContext());
                            break;

                        case DESTINATION_RESERVE_PAGE_ID:
                            ActivityHelper.startDiningActivity(getApplicationContext());
                            break;

                        case DESTINATION_REPORT_PAGE_ID:
                            ActivityHelper.startReportActivity(getApplicationContext());
                            break;

                        case DESTINATION_HAMRAHI_POINT_PAGE_ID:
                            ActivityHelper.startRateActivity(getApplicationContext());
                            break;
                        case DESTINATION_RELIGIOUS_QUESTION:
                            ActivityHelper.startQuestionListActivity(getApplicationContext(), 0);
                            break;
                        case DESTINATION_VICARIOUS_PILGRIMAGE:
                            ActivityHelper.startListVicariousPilgrimageActivity(getApplicationContext());
                            break;
                        case CULTURAL_COMPETITION:
                            ActivityHelper.startShowQuestionList(getApplicationContext());
                            break;
                        case DESTINATION_ONE_RELIGIOUS_QUESTION:
                            ActivityHelper.startOneQuestionActivity(getApplicationContext(), mDestinationPageCode);
                            break;
                        case CULTURAL_COMPETITION_PROFILE:
                            // This case uses the activity's own startActivity rather than an
                            // ActivityHelper call.
                            startActivity(new Intent(getApplicationContext(), MasterTournamentActivity.class));

                    }
                    // Closes registration after a save whatever the destination, so back from the
                    // opened page does not return here.
                    finish();
                }
                break;
        }
    }

    /**
     * Lets the user leave step 1 to change the number; the phone field and its watcher are set up
     * again when step 0 is selected.
     */
    public void onPhoneCorrectionClicked() {
        backToPreviousPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A non-blank entry must format to exactly 14 characters before it is saved to mPhoneNumber
     * and sent; otherwise a length or empty-field toast is shown.
     */
    public void onSendCodeClicked() {
        if (!getPhoneText().trim().isEmpty()) {
            if (getPhoneText().trim().length() == 14) {
                mPhoneNumber = getPhoneText();
                performSendCode();
            } else {
                shortToast(R.string.registration_phone_limit);
            }
        } else {
            shortToast(R.string.registration_phrase);
        }
    }

    /**
     * Hides loading for any failed job, then offers a retry matching the step that failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        hideLoading();
        errorEvent.getException().printStackTrace();
        switch (errorEvent.getJobId()) {
            case JOB_ID_REQUEST_CODE:
                showError(this, errorEvent.getException(),
                        mRootView,
                        button -> retryOnSendCodeError(button));
                enableView(findViewById(R.id.fab1));
                break;
            // A failed profile request retries from code confirmation, because the profile request
            // is only ever sent after a successful verification.
            case JOB_ID_GET_PROFILE:
            case JOB_ID_VERIFY_CODE:
                showError(getApplicationContext(),
                        errorEvent.getException(),
                        mRootView,
                        button -> retryOnConfirmCodeError(button));
                enableView(findViewById(R.id.fab2));
                break;
            case JOB_ID_SET_NICK_NAME:
                showError(getApplicationContext(),
                        errorEvent.getException(),
                        mRootView,
                        button -> retryOnConfirmNameError(button));
                enableView(findViewById(R.id.fab3));
                break;
        }
    }

    /**
     * Reads incoming SMS messages and, when one holds a code, fills it in and verifies it without
     * user input.
     */
    private class SmsBroadcastReceiver extends BroadcastReceiver {
        private void fillCodeAndVerify(String code) {
            putActivationCode(code);
            performActivationCode();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() != null &&
                        intent.getAction().equals(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        // The raw PDUs are read from the "pdus" extra; a null bundle or missing
                        // extra ends processing quietly.
                        Object[] pdusObject = (Object[]) bundle.get("pdus");
                        if (pdusObject != null) {
                            for (Object aPdusObject : pdusObject) {
                                SmsMessage currentMessage;
                                // From Android M the PDU format extra is passed so the platform
                                // decodes the message correctly; older versions use the
                                // single-argument call.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObject, bundle.getString("format"));
                                } else {
                                    currentMessage = SmsMessage.createFromPdu((byte[]) aPdusObject);
                                }
                                // Digits are normalized, then every other character is removed, so
                                // "Code: 12345" becomes "12345".
                                String body = DigitFormatter.normalizeDigits(currentMessage.getMessageBody())
                                        .replaceAll("[^0-9]", "");
                                // Only a message whose remaining digit count is 5 or 6 is taken as
                                // a code; the first such PDU wins and later ones are not read.
                                if (body.length() == 5 || body.length() == 6) {
                                    // Broadcast receivers run apart from the view code, so filling
                                    // the field and queuing the request is posted to the UI
                                    // thread.
                                    runOnUiThread(() -> fillCodeAndVerify(body));
                                    // Stops ordered delivery of the SMS broadcast to
                                    // lower-priority receivers after the code is taken.
                                    abortBroadcast();
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Supplies the background image for each pager item; the forms are separate layouts outside
     * the pager.
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            imageView.setImageResource(IMAGE_RESOURCES[position]);
            // Each page is a new ImageView added to the container and returned as its key, which
            // is why isViewFromObject compares by identity and destroyItem removes that same view.
            container.addView(imageView, 0);
            return imageView;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    private enum PagingDirection {

        FORWARD_PAGING,
        BACKWARD_PAGING
    }

    /**
     * Drives which form is shown: it cross-fades layouts during a scroll and fixes their
     * visibility and focus once a page is selected.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private PagingDirection mPagingDirection;
        private TextWatcher mPhoneWatcher;

        MyOnPageChangeListener() {
            mFirstScreenLayout.setVisibility(View.VISIBLE);
            mSecondScreenLayout.setVisibility(View.GONE);
            mThirdScreenLayout.setVisibility(View.GONE);
        }

        /**
         * During a swipe, position is the lower pager item in view and positionOffset runs from 0
         * to 1 toward the next item.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Doubling maps the offset to 0..2. Below 0.9 the first alpha is 1, otherwise (offset
            // - 0.9) / 1.1; up to 1.1 the second alpha is (1.1 - offset) / 1.1, otherwise 0. For
            // example a raw offset of 0.25 gives 0.5, so alphas 1 and 0.55, and a raw 0.5 gives
            // 1.0, so about 0.09 for both.
            positionOffset *= 2f;
            float firstPageAlpha;
            float secondPageAlpha;
            if (positionOffset >= 0.9) {
                firstPageAlpha = (positionOffset - 0.9f) / 1.1f;
            } else {
                firstPageAlpha = 1;
            }
            if (positionOffset <= 1.1) {
                secondPageAlpha = (1.1f - positionOffset) / 1.1f;
            } else {
                secondPageAlpha = 0;
            }

            // Lower pager item 1 means a swipe between steps 1 and 0, fading the phone and code
            // forms; lower item 0 means steps 2 and 1, fading the code and nickname forms; lower
            // item 2 cannot scroll further.
            switch (rotatePosition(position)) {

                case 0:
                    break;
                case 1:
                    // When going back from step 1, a GONE phone form is made INVISIBLE so it
                    // regains its place in the layout and can fade in with the alpha set next.
                    if (mPagingDirection == PagingDirection.BACKWARD_PAGING && mFirstScreenLayout.getVisibility() == View.GONE) {
                        mFirstScreenLayout.setVisibility(View.INVISIBLE);
                    }
                    mFirstScreenLayout.setAlpha(firstPageAlpha);
                    mSecondScreenLayout.setAlpha(secondPageAlpha);
                    mThirdScreenLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    mFirstScreenLayout.setVisibility(View.GONE);
                    mSecondScreenLayout.setAlpha(firstPageAlpha);
                    mThirdScreenLayout.setAlpha(secondPageAlpha);
                    break;
            }
        }

        void setPagingDirection(PagingDirection pagingDirection) {
            mPagingDirection = pagingDirection;
        }

        /**
         * Maps the pager item to a step, shows only that step's form, focuses its input and shows
         * the phone-correction link only on step 1.
         */
        @Override
        public void onPageSelected(int position) {

            mCurrentPage = rotatePosition(position);
            switch (mCurrentPage) {
                case 0:
                    mFirstScreenLayout.setVisibility(View.VISIBLE);
                    mSecondScreenLayout.setVisibility(View.GONE);
                    mThirdScreenLayout.setVisibility(View.GONE);
                    final EditText phoneEditText = findViewById(R.id.phone_editText);
                    phoneEditText.requestFocus();
                    // Removes the previous watcher before adding a new one, so returning to step 0
                    // several times does not stack watchers.
                    phoneEditText.removeTextChangedListener(mPhoneWatcher);
                    phoneEditText.addTextChangedListener(mPhoneWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // For an entry that is empty or does not start with '0', an eleventh
                            // character is dropped and the cursor placed at the end; the setText
                            // call fires this method again with 10 characters, which changes
                            // nothing, so there is no loop.
                            if (s.length() <= 0 || s.charAt(0) != '0') {
                                if (s.length() == 11) {
                                    phoneEditText.setText(s.subSequence(0, 10));
                                    phoneEditText.setSelection(10);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    findViewById(R.id.phone_correction).setVisibility(View.GONE);
                    break;
                case 1:
                    mFirstScreenLayout.setVisibility(View.GONE);
                    mSecondScreenLayout.setVisibility(View.VISIBLE);
                    mThirdScreenLayout.setVisibility(View.GONE);
                    findViewById(R.id.code_editText).requestFocus();
                    findViewById(R.id.phone_correction).setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mFirstScreenLayout.setVisibility(View.GONE);
                    mSecondScreenLayout.setVisibility(View.GONE);
                    mThirdScreenLayout.setVisibility(View.VISIBLE);
                    findViewById(R.id.nickname_editText).requestFocus();
                    findViewById(R.id.phone_correction).setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
