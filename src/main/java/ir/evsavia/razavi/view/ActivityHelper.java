/*
 * Static launch helpers that build an Intent for a screen, attach the extras keyed for it, and
 * start it. Most helpers go through the private startActivity, which adds FLAG_ACTIVITY_NEW_TASK
 * so that a non-Activity Context can launch too. Helpers that take an Activity and expect an
 * answer call startActivityForResult on it with the caller's request code, so the result comes
 * back to that Activity's onActivityResult. A few helpers do extra work: one hashes a string
 * before passing it, one queues a rate job after opening the share sheet, and one starts the
 * location service only for a logged-in user who has granted fine location.
 */
package ir.evsavia.razavi.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import ir.evsavia.razavi.view.banner.BannerActivity;
import ir.evsavia.razavi.view.map.picker.LocationPickerActivity;
import ir.evsavia.razavi.view.map.MapActivity;
import ir.evsavia.razavi.view.parking.ParkingActivity;
import ir.evsavia.razavi.view.sunToos.SunToos;
import ir.evsavia.razavi.view.group.grouplist.GroupListActivity;
import ir.evsavia.razavi.view.group.create.CreateGroupActivity;
import ir.evsavia.razavi.view.group.details.GroupDetailsActivity;
import ir.evsavia.razavi.view.contact.ContactSelectionActivity;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.location.LocationService;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.model.Conductor;
import ir.evsavia.razavi.model.ReligiousQuestion;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.about.AboutActivity;
import ir.evsavia.razavi.view.browser.BrowserActivity;
import ir.evsavia.razavi.view.calendar.view.CalendarActivity;
import ir.evsavia.razavi.view.conductor.ConductorActivity;
import ir.evsavia.razavi.view.culturalCompetitions.ShowListCulturalCompetitions;
import ir.evsavia.razavi.view.culturalCompetitions.ShowQuestionList;
import ir.evsavia.razavi.view.devotion.NasimRezvanDonateActivity;
import ir.evsavia.razavi.view.devotion.history.DevotionHistoryActivity;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionActivity;
import ir.evsavia.razavi.view.dining.DiningActivity;
import ir.evsavia.razavi.view.education.activities.EducationActivity;
import ir.evsavia.razavi.view.haramMap.HaramMap;
import ir.evsavia.razavi.view.intro.IntroActivity;
import ir.evsavia.razavi.view.khadem.EnableInvitationActivity;
import ir.evsavia.razavi.view.khadem.KhademActivity;
import ir.evsavia.razavi.view.khadem.checkreserve.KhademCheckReserveActivity;
import ir.evsavia.razavi.view.mainnew.FullscreenPlayerActivity;
import ir.evsavia.razavi.view.mainnew.MainActivity;
import ir.evsavia.razavi.view.messages.MessagesActivity;
import ir.evsavia.razavi.view.navigation.NavigationActivity;
import ir.evsavia.razavi.view.pilgrim_guide.ShowListPilgrimGuidActivity;
import ir.evsavia.razavi.view.pilgrim_guide.view.ActivityKnowEmamRezaCat;
import ir.evsavia.razavi.view.player.LiveActivity;
import ir.evsavia.razavi.view.pray.ShowListPrayersActivity;
import ir.evsavia.razavi.view.pray.ViewPrayersActivity;
import ir.evsavia.razavi.view.privacy.PrivacyActivity;
import ir.evsavia.razavi.view.profile.NewProfileActivity;
import ir.evsavia.razavi.view.qRScanner.SimpleScannerActivity;
import ir.evsavia.razavi.view.question.AnswerActivity;
import ir.evsavia.razavi.view.question.FrequentQuestionDetail;
import ir.evsavia.razavi.view.question.QuestionActivity;
import ir.evsavia.razavi.view.rate.GiftActivity;
import ir.evsavia.razavi.view.rate.RateActivity;
import ir.evsavia.razavi.view.registration.NewRegistrationActivity;
import ir.evsavia.razavi.view.settings.SettingsActivity;
import ir.evsavia.razavi.view.suggestion.SuggestionActivity;
import ir.evsavia.razavi.view.support.FeedbackActivity;
import ir.evsavia.razavi.view.threeDimensionalPilgrimage.ThreeDimensionalPilgrimage;
import ir.evsavia.razavi.view.tournoment.MasterTournamentActivity;
import ir.evsavia.razavi.view.vicariousPilgrimage.ShowListVicariousPilgrimageActivity;
import ir.evsavia.razavi.view.video.VideoActivity;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class ActivityHelper {
    /**
     * Job id given to the AddRateJob that startShareIntent queues.
     */
    public static final int ADD_RATE_JOB_ID = 125001;
    /**
     * Request code given to requestPermissions in startLocationService; the calling Activity's
     * onRequestPermissionsResult receives this value.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Default request code used by the three-argument startContactSelectionActivity; the picked
     * contacts arrive in onActivityResult under this code.
     */
    public static final int REQUEST_CODE_CONTACT_SELECTION = 110;

    public static void startAboutActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, AboutActivity.class));
    }

    /**
     * Starts through the Activity itself, without NEW_TASK, so the screen opens on the caller's
     * own task stack.
     */
    public static void startAcquaint(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityKnowEmamRezaCat.class));
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a Context that is
     * not an Activity, such as a service or the application context; adding it here lets every
     * helper that routes through this method accept any Context.
     */
    private static void startActivity(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The question goes across as a Gson JSON string under the "question" key, so the receiving
     * screen must parse it back into ReligiousQuestion; a null question is serialized as the text
     * "null".
     */
    public static void startAnswerActivity(Context context, ReligiousQuestion currentQuestion) {
        Intent intent = new Intent(context, AnswerActivity.class);
        Gson gson = new Gson();
        String questionJson = gson.toJson(currentQuestion);
        intent.putExtra("question", questionJson);
        ActivityHelper.startActivity(context, intent);
    }

    public static void startCalendarActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, CalendarActivity.class));
    }


    public static void startConductorActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, ConductorActivity.class));
    }

    public static void startDevotionActivity(Context context, boolean isRequired) {
        ActivityHelper.startActivity(context, new Intent(context, NasimRezvanDonateActivity.class));
    }

    public static void startDevotionHistoryActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, DevotionHistoryActivity.class));
    }

    public static void startDiningActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, DiningActivity.class));
    }

    public static void startEducationActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, EducationActivity.class));
    }

    /**
     * The password key string used here is the same one that the three-argument
     * startQRScannerActivity uses.
     */
    public static void startEnableInvitationActivity(Context context, String uuid, String password) {
        Intent intent = new Intent(context, EnableInvitationActivity.class);
        intent.putExtra("EnableInvitationActivity.EXTRA_QR_CODE", uuid);
        intent.putExtra("EnableInvitationActivity.EXTRA_PASSWORD", password);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * The Intent is built from the application context, but the launch goes through the Activity,
     * so the picked location returns to that Activity's onActivityResult with requestCode.
     */
    public static void startLocationPickerActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity.getApplicationContext(), LocationPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFullscreenPlayer(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, FullscreenPlayerActivity.class));
    }

    public static void startGiftActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, GiftActivity.class));
    }

    public static void startHaramMap(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, HaramMap.class));
    }

    /**
     * The conductor is put into a Bundle as a Serializable under HaramMap.CONDUCTOR, so the map
     * screen must read it back with that same constant.
     */
    public static void startHaramMapWithConductor(Context context, Conductor conductor) {
        Intent intent = new Intent(context, HaramMap.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HaramMap.CONDUCTOR, conductor);
        intent.putExtras(bundle);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * Calls context.startActivity directly, without adding NEW_TASK, so context must be an
     * Activity here. BrowserActivity receives the page address under the "intent_url" key.
     */
    public static void startHolyShrineFood(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("intent_url", "https://app.shrine-services.example/mehmansara");
        context.startActivity(intent);
    }

    public static void startHolyShrineNavigation(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, NavigationActivity.class));
    }

    /**
     * The request code is sent twice: as the KEY_REQUEST_CODE extra, so IntroActivity can read it,
     * and as the code that the result returns under.
     */
    public static void startIntroActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IntroActivity.class);
        intent.putExtra("KEY_REQUEST_CODE", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the hashed form of s, produced by StringHasher.hash, is passed under EXTRA_PASSWORD. If
     * hashing throws, the checked exception reaches the caller and no screen starts.
     */
    public static void startKhademActivity(Context context, String s) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        Intent intent = new Intent(context, KhademActivity.class);
        String hashedMessage = StringHasher.hash(s, 5);
        intent.putExtra("EXTRA_PASSWORD", hashedMessage);
        ActivityHelper.startActivity(context, intent);
    }

    public static void startKhademCheckReserveActivity(Context context, String msInfo) {
        Intent intent = new Intent(context, KhademCheckReserveActivity.class);
        intent.putExtra("KhademCheckReserveActivity_KEY_MS_INFO", msInfo);
        ActivityHelper.startActivity(context, intent);
    }

    public static void startListCulturalCompetitionsActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, ShowListCulturalCompetitions.class));
    }

    /**
     * The Notification extra is always false on this path.
     */
    public static void startListVicariousPilgrimageActivity(Context context) {
        Intent intent = new Intent(context, ShowListVicariousPilgrimageActivity.class);
        intent.putExtra("Notification", false);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * There are three outcomes. If the user is not logged in, nothing happens. If the user is
     * logged in and fine location is granted, the service starts. If the user is logged in but
     * permission is missing, permission is requested only when active is true and context is an
     * Activity; otherwise the call does nothing. The service is not started after a grant here, so
     * whoever handles the permission result must call again.
     */
    public static void startLocationService(Context context, boolean active) {
        boolean isLoggedIn = PrefSettings.getInstance(context).isLogin();

        if (isLoggedIn) {
            // The permission check has to come before LocationService.start, because a service
            // that reads fine location without the grant cannot get positions.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationService.start(context);
            } else {
                if (active) {
                    // requestPermissions needs an Activity to show the dialog and receive the
                    // result, so a plain Context skips the request silently.
                    if (context instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
                    }
                }
            }
        }
    }

    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * Packs the group fields and the destination coordinates and time into MapActivity extras,
     * then notifies the optional callback.
     */
    public static void startMapActivity(Context context,
                                        boolean isFromCreateGroup,
                                        long id,
                                        String name,
                                        String imageUrl,
                                        double destinationLat,
                                        double destinationLong,
                                        long destinationTime,
                                        int adminUserId,
                                        OnOpenMapActivityResult onOpenMapActivityResult) {
        Intent intent = new Intent(context, MapActivity.class);
        intent.putExtra("MapActivity_KEY_IS_FROM_CREATE_GROUP", isFromCreateGroup);
        intent.putExtra("MapActivity_KEY_GROUP_ID", id);
        intent.putExtra("MapActivity_KEY_GROUP_NAME", name);
        intent.putExtra("MapActivity_KEY_IMAGE_URL", imageUrl);
        intent.putExtra("MapActivity_KEY_ADMIN_USER_ID", adminUserId);
        intent.putExtra("MapActivity_KEY_DESTINATION_LAT", destinationLat);
        intent.putExtra("MapActivity_KEY_DESTINATION_LNG", destinationLong);
        intent.putExtra("MapActivity_KEY_DESTINATION_TIME", destinationTime);
        ActivityHelper.startActivity(context, intent);
        // onSuccess runs right after the launch request is handed to the system, not when
        // MapActivity has actually opened. A null callback is allowed. If startActivity throws,
        // for example because the activity is not found, onSuccess is not reached.
        if (onOpenMapActivityResult != null) {
            onOpenMapActivityResult.onSuccess();
        }
    }

    /**
     * The id travels under the "section" key. The launch goes through the Activity, so no NEW_TASK
     * flag is added.
     */
    public static void startNewPilgirimGuidActivity(Activity activity, int id) {
        Intent intent = new Intent(activity, ShowListPilgrimGuidActivity.class);
        intent.putExtra("section", id);
        activity.startActivity(intent);
    }

    public static void startNewPrayListActivity(Activity activity, boolean isOwner, int pageID) {
        Intent intent = new Intent(activity, ShowListPrayersActivity.class);
        activity.startActivity(intent);
    }

    /**
     * pageID is sent under "Code" and filename under "Name". The page id is also written to the
     * error log.
     */
    public static void startNewPrayViewerActivity(Context context, int pid, String filename, int pageID) {
        Intent intent = new Intent(context, ViewPrayersActivity.class);
        intent.putExtra("Code", pageID);
        Log.e(ViewPrayersActivity.class.getSimpleName(), pageID + "");
        intent.putExtra("Name", filename);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * The destination page id rides along with the registration screen under
     * NewRegistrationActivity.DESTINATION_PAGE_ID.
     */
    public static void startNewRegistrationActivity(Activity activity, int destinationPageID) {
        Intent intent = new Intent(activity, NewRegistrationActivity.class);
        intent.putExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", destinationPageID);
        activity.startActivity(intent);
    }

    /**
     * Same as startNewRegistrationActivity, but also passes a destination page code string.
     */
    public static void startNewRegistrationActivityWithCode(Activity activity, int destinationPageID, String destinationPageCode) {
        Intent intent = new Intent(activity, NewRegistrationActivity.class);
        intent.putExtra("NewRegistrationActivity.DESTINATION_PAGE_ID", destinationPageID);
        intent.putExtra("NewRegistrationActivity.DESTINATION_PAGE_CODE", destinationPageCode);
        activity.startActivity(intent);
    }

    /**
     * The sign of parametervalue selects the screen. For example, "12" opens
     * FrequentQuestionDetail with id 12L; "-7" opens QuestionActivity with id 7L; "0" starts
     * nothing; null or "" opens QuestionActivity with no extras. Text that is not a whole number
     * within int range makes Integer.parseInt throw NumberFormatException.
     */
    public static void startOneQuestionActivity(Context context, String parametervalue) {
        if (parametervalue != null && !parametervalue.isEmpty()) {

            // The value is parsed with parseInt for the sign test but with parseLong for the
            // extra, so it must fit in an int even though the id travels as a long.
            if (Integer.parseInt(parametervalue) > 0) {
                Intent intent = new Intent(context, FrequentQuestionDetail.class);
                intent.putExtra("id", Long.parseLong(parametervalue));
                intent.putExtra("slider", "slider");
                Log.i("sliderview", "parametervalue: " + parametervalue);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityHelper.startActivity(context, intent);

            } else if (Integer.parseInt(parametervalue) < 0) {
                // A negative value selects a question inside the question list
                Intent intent = new Intent(context, QuestionActivity.class);
                intent.putExtra("slider", "slider");
                // Multiplying by -1 turns the negative selector into the positive id that is
                // passed on, so -7 becomes 7.
                intent.putExtra("id", Long.parseLong(parametervalue) * -1);
                ActivityHelper.startActivity(context, intent);
            }
        } else {
            // With no parameter, the question list opens with neither the "slider" nor the "id"
            // extra.
            Intent intent = new Intent(context, QuestionActivity.class);
            ActivityHelper.startActivity(context, intent);
        }
    }

    public static void startParkingActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, ParkingActivity.class));
    }

    public static void startPassengerLocation(Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("intent_url", "https://residence.shrine-services.example/register/");
        context.startActivity(intent);
    }

    public static void startPeriodicDevotionActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, PeriodicDevotionActivity.class));
    }

    public static void startPrivacyActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, PrivacyActivity.class));
    }

    public static void startProfileActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, NewProfileActivity.class));
    }

    /**
     * CALLER_PAGE tells the scanner which page launched it; the overload below also adds a
     * password.
     */
    public static void startQRScannerActivity(Context context, int caller_page) {
        Intent intent = new Intent(context, SimpleScannerActivity.class);
        intent.putExtra("CALLER_PAGE", caller_page);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * The unseen count is logged and passed under "unseennumber".
     */
    public static void startQuestionListActivity(Context context, int unseenNumber) {
        Intent intent = new Intent(context, QuestionActivity.class);
        Log.i("acivityhelper", "num: " + unseenNumber);
        intent.putExtra("unseennumber", unseenNumber);
        ActivityHelper.startActivity(context, intent);
    }

    public static void startRateActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, RateActivity.class));
    }

    public static void startReportActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, FeedbackActivity.class));
    }

    public static void startServerMessagesActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, MessagesActivity.class));
    }

    /**
     * Settings is started for a result, so the caller's onActivityResult sees requestCode when the
     * user leaves Settings.
     */
    public static void startSettingsActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), requestCode);
    }

    /**
     * Sends the invite text as a plain-text ACTION_SEND with no chooser, then queues an AddRateJob
     * of type INVITE_OTHER. The job is queued as soon as the share screen is launched, whether or
     * not the user completes the share. If no app handles ACTION_SEND, startActivity throws and no
     * job is queued.
     */
    public static void startShareIntent(Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_text));
        sendIntent.setType("text/plain");
        startActivity(context, sendIntent);
        JobManager.getInstance(context).add(new AddRateJob(ADD_RATE_JOB_ID, ApiRequestType.INVITE_OTHER, ""));
    }

    public static void startShowQuestionList(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, ShowQuestionList.class));
    }

    public static void startSuggestionActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, SuggestionActivity.class));
    }

    public static void startTVActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, LiveActivity.class));
    }

    public static void startThreeDimensionalPilgrimage(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, ThreeDimensionalPilgrimage.class));
    }

    public static void startTournamentList(Context context) {

        ActivityHelper.startActivity(context, new Intent(context, MasterTournamentActivity.class));
    }

    public static void startVideoActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, VideoActivity.class));
    }

    /**
     * Adds the password under the same key that startEnableInvitationActivity uses, so the scanner
     * can pass it on to that screen.
     */
    public static void startQRScannerActivity(Context context, int caller_page, String password) {
        Intent intent = new Intent(context, SimpleScannerActivity.class);
        intent.putExtra("CALLER_PAGE", caller_page);
        intent.putExtra("EnableInvitationActivity.EXTRA_PASSWORD", password);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * The banner link and title are passed under BannerActivity's extra keys.
     */
    public static void startBannerActivity(Context context, String link, String title) {
        Intent intent = new Intent(context, BannerActivity.class);
        intent.putExtra("BannerActivity.EXTRA_BANNER_URL", link);
        intent.putExtra("BannerActivity.EXTRA_BANNER_TITLE", title);
        ActivityHelper.startActivity(context, intent);
    }

    public static void startSunToos(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, SunToos.class));
    }

    public static void startGroupListActivity(Context context) {
        ActivityHelper.startActivity(context, new Intent(context, GroupListActivity.class));
    }

    /**
     * groupId is narrowed to int for EDIT_GROUP_ID, which keeps only its low 32 bits; for example,
     * 4294967297L becomes 1. startGroupDetailsActivity passes the full long instead.
     */
    public static void startCreateGroupActivity(Context context, long groupId, String name, String imageUrl) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("EDIT_GROUP_ID", (int) groupId);
        intent.putExtra("EDIT_GROUP_NAME", name);
        intent.putExtra("EDIT_GROUP_IMAGE_URL", imageUrl);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * The admin id is a String here but an int in startMapActivity, so each receiving screen must
     * read the extra with the matching type.
     */
    public static void startGroupDetailsActivity(Context context, long groupId, String adminUserId) {
        Intent intent = new Intent(context, GroupDetailsActivity.class);
        intent.putExtra("KEY_GROUP_ID", groupId);
        intent.putExtra("KEY_ADMIN_USER_ID", adminUserId);
        ActivityHelper.startActivity(context, intent);
    }

    /**
     * Uses REQUEST_CODE_CONTACT_SELECTION when the caller has no request code of its own.
     */
    public static void startContactSelectionActivity(Activity activity, String[] skipNumbers, boolean isEditMode) {
        startContactSelectionActivity(activity, skipNumbers, isEditMode, REQUEST_CODE_CONTACT_SELECTION);
    }

    /**
     * skipNumbers goes through as a String array extra. The chosen contacts return to the
     * Activity's onActivityResult under requestCode.
     */
    public static void startContactSelectionActivity(Activity activity, String[] skipNumbers, boolean isEditMode, int requestCode) {
        Intent intent = new Intent(activity, ContactSelectionActivity.class);
        intent.putExtra("ContactSelectionActivity.EXTRA_SKIP_NUMBERS", skipNumbers);
        intent.putExtra("ContactSelectionActivity.EXTRA_IS_EDIT_MODE", isEditMode);
        activity.startActivityForResult(intent, requestCode);
    }
}
