/*
 * Keeps the app's settings and signed-in user data in one private SharedPreferences file, reached
 * through a lazily created singleton. Most keys are read from string resources at each call, and a
 * few are string literals. Every write goes through edit() and apply(). isLogin works out whether
 * a user is signed in from the stored user id, password and token. logout wipes the whole file
 * except the two theme values, then sets the logout flag. The version checks compare the installed
 * versionCode with codes that were stored earlier, and fall back to the installed code itself when
 * nothing is stored.
 */
package ir.evsavia.razavi.model.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.model.Birthdates;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;
import ir.evsavia.razavi.model.database.models.OccasionPeriodList;
import ir.evsavia.razavi.view.settings.SendLocationBoundaryStateEnum;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every accessor resolves its key through mResources on each call, so a renamed resource key
 * silently starts a fresh, empty value.
 */
public class PrefSettings {

    /**
     * Set by the first getInstance call and reused for the rest of the process.
     */
    private static PrefSettings mInstance;

    /**
     * The file name comes from the fully qualified class name, so moving or renaming this class
     * changes the file and earlier stored values are no longer found.
     */
    public static final String SETTINGS_SHARED_PREFERENCES_FILE_NAME = PrefSettings.class.getName() + ".preferences.v3";

    public static final int BLUE = 0;
    public static final int BLACK = 1;

    /**
     * The single store behind every getter and setter here, including the bulk clear in clear().
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Kept from the first context passed in, and used both for key names and for resource-backed
     * defaults such as the send-location or alarm-interval defaults.
     */
    private Resources mResources;

    /**
     * Mode 0 is Context.MODE_PRIVATE. Only the preferences handle and the Resources are kept, not
     * the Context itself.
     */
    private PrefSettings(Context context) {
        mSharedPreferences = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCES_FILE_NAME, 0);
        mResources = context.getResources();
    }

    /**
     * After the first call the context argument is ignored, so whichever context arrives first
     * decides which Resources are used for keys and defaults.
     */
    public static PrefSettings getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrefSettings(context);
        }
        return mInstance;
    }

    public String getToken() {
        // Returns null when no token is stored; isLogin relies on that null.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_token), null);
    }

    public String getUserId() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_user_id), null);
    }


    /**
     * Storing a user id also clears the logout flag, so getLogOut reports false after any sign-in
     * that goes through here.
     */
    public void putUserId(String userId) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_user_id), userId).apply();
        isLogOut(false);
    }

    public String getFBToken() {
        // Defaults to an empty string, not null, so callers can compare it without a null check.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_last_fb_token), "");
    }

    public void putFBToken(String fBToken) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_last_fb_token), fBToken).apply();

    }

    public String getPassword() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_password), null);
    }

    /**
     * The parameter is named userId but the value is stored as the password, exactly as passed.
     * Unlike the expert khadem password, it is not hashed.
     */
    public void putPassword(String userId) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_password), userId).apply();

    }

    public String getPhoneNumber() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_phone_number), null);
    }

    public void putPhoneNumber(String phoneNumber) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_phone_number), phoneNumber).apply();

    }

    public String getUserNickName() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_user_nick_name), null);
    }

    /**
     * The parameter holds the nickname despite its name.
     */
    public void putUserNickName(String userId) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_user_nick_name), userId).apply();

    }

    public String getSunName()
    {
       // Falls back to "suntoos" when no name has been stored.
       return mSharedPreferences.getString(mResources.getString(R.string.pref_key_sun_name),"suntoos");
    }

    public void setSunName(String name)
    {
        // String.valueOf turns a null argument into the text "null", so the key is written rather
        // than removed.
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_sun_name), String.valueOf(name)).apply();
    }

    public String getPicUrl() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_pic_url), null);
    }

    public void putPicUrl(String picUrl) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_pic_url), picUrl).apply();
    }

    public int getUserRate() {
        return mSharedPreferences.getInt(mResources.getString(R.string.pref_key_user_rate), 0);
    }

    public void putUserRate(int userRate) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_user_rate), userRate).apply();

    }

    public boolean getSex() {
        // Defaults to true when no value has been stored.
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_last_selected_sex), true);
    }

    public void setSex(boolean sex) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_last_selected_sex), sex).apply();
    }

    public String getGender() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_user_gender), null);
    }

    public void putGender(String gender) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_user_gender), gender).apply();
    }

    /**
     * Every getter here re-reads the preferences, so the result always reflects the latest
     * apply(). Example: id "5", password "" and token "abc" takes the second branch and returns
     * true; id "5" with a null password and a null token returns false.
     */
    public boolean isLogin() {
        // First rule: a non-empty user id together with a non-empty password means signed in,
        // whatever the token holds.
        if (getUserId() != null && !getUserId().isEmpty() && getPassword() != null && !getPassword().isEmpty()) {

            return true;
        } else if (getUserId() != null && !getUserId().isEmpty() && (getPassword() == null || getPassword().isEmpty()) && getToken() != null && !getToken().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isExpertKhadem() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_expert_khadem), false);
    }

    public void setExpertKhadem(boolean isExpertKhadem) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_expert_khadem), isExpertKhadem).apply();
    }


    public boolean getIsGroupAvailable() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_has_a_group), false);
    }

    public void setIsGroupAvailable(boolean isGroupAvailable) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_has_a_group), isGroupAvailable).apply();
    }

    public boolean isGroupIntroShown() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_group_intro_shown), false);
    }

    public void putGroupIntroShown(boolean groupIntroShown) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_group_intro_shown), groupIntroShown).apply();
    }

    public boolean isMehmansaraIntroShown() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_mehmansara_intro_shown), false);
    }

    public void putMehmansaraIntroShown(boolean mehmansaraIntroShown) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_mehmansara_intro_shown), mehmansaraIntroShown).apply();
    }

    /**
     * Despite the "is" prefix this only writes the flag. putUserId writes false here and clear()
     * writes true.
     */
    public void isLogOut(boolean logout) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.Pref_Key_User_Log_Out), logout).apply();
    }

    public boolean getLogOut() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.Pref_Key_User_Log_Out), false);
    }

    /**
     * Shares its key with getLastPosition, which reads the value back with a default of 0.
     */
    public void setLastPositionSoore(int position) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_Key_Last_Position_Soore), position).apply();
    }


    public int getLastPosition() {
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_Key_Last_Position_Soore), 0);
    }

    public void setLastIDSoore(int id) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_Key_Last_Soore_Id), id).apply();
    }


    public int getLastIDSoore() {
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_Key_Last_Soore_Id), 0);
    }

    /**
     * The name is stored as an int under its own key, separate from the id key.
     */
    public void setLastNameSoore(int name) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_Key_Last_Soore_Name), name).apply();
    }

    public int getLastNameSoore() {
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_Key_Last_Soore_Name), 0);
    }

    public boolean getSkipReminderSetting() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_set_skip_reminder_setting), false);
    }

    public void setSkipReminderSetting(boolean skipReminderSetting) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_set_skip_reminder_setting), skipReminderSetting).apply();
    }


    public long getLastLocationSentTime() {

        // Returns 0 when no send time has been recorded.
        return mSharedPreferences.getLong(mResources.getString(R.string.pref_key_last_location_sent_time), 0);

    }

    public void setLastLocationSentTime(long lastLocationSentTime) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.pref_key_last_location_sent_time), lastLocationSentTime).apply();
    }

    /**
     * The coordinate is kept as a string, because SharedPreferences has no double type. With
     * nothing stored, the "0" default parses to 0.0.
     */
    public double getLastLocationLatitude() {

        return Double.parseDouble(mSharedPreferences.getString(mResources.getString(R.string.pref_key_last_location_sent_latitude), "0"));
    }

    public void setLastLocationLatitude(double lastLocationLatitude) {
        // Concatenating with "" uses Double.toString, which parseDouble reads back to the same
        // value; for example 36.28 is stored as "36.28".
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_last_location_sent_latitude), lastLocationLatitude + "").apply();
    }

    public double getLastLocationLongitude() {
        return Double.parseDouble(mSharedPreferences.getString(mResources.getString(R.string.pref_key_last_location_sent_longitude), "0"));
    }

    public void setLastLocationLongitude(double lastLocationLongitude) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_last_location_sent_longitude), lastLocationLongitude + "").apply();
    }

    /**
     * Also kept as a string. With nothing stored, the default parses to Long.MAX_VALUE, so any
     * real timestamp compares below it. A non-numeric stored value makes parseLong throw
     * NumberFormatException.
     */
    public long getSendLocationTillTime() {
        return Long.parseLong(mSharedPreferences.getString(mResources.getString(R.string.pref_key_send_location_till_time), "9223372036854775807"));
    }

    public void putSendLocationTillTime(long sendLocationTillTime) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_send_location_till_time), String.valueOf(sendLocationTillTime)).apply();
    }

    public boolean getSendLocation() {
        // When the key is absent, the default comes from a boolean resource rather than a literal.
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_send_location), mResources.getBoolean(R.bool.pref_default_send_location));
    }

    public void putSendLocation(boolean sendLocation) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_send_location), sendLocation).apply();
    }

    /**
     * putLong/getLong store a primitive that is boxed on return, so the result is never null and
     * is 0 when unset.
     */
    public Long getReligiousReferenceId() {
        return mSharedPreferences.getLong(mResources.getString(R.string.pref_key_last_selected_id_religious_reference), 0);
    }

    public void setReligiousReferenceId(long id) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.pref_key_last_selected_id_religious_reference), id).apply();
    }

    public String getReligiousReferenceName() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_last_selected_name_religious_reference), "");
    }

    public void setReligiousReferenceName(String name) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_last_selected_name_religious_reference), name).apply();
    }

    public int getAge() {
        return mSharedPreferences.getInt(mResources.getString(R.string.pref_key_last_imported_age), 0);
    }

    public void setAge(int age) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_last_imported_age), age).apply();
    }

    public boolean getPrefAccessLocationCalendar() {
        // Calendar access defaults to true until it is set explicitly.
        return mSharedPreferences.getBoolean(mResources.getString(R.string.Pref_Key_Access_location_calendar), true);
    }

    public void setPrefAccessLocationCalendar(boolean access) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.Pref_Key_Access_location_calendar), access).apply();
    }

    public boolean getPrefAccessGoogleCalender() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.Pref_Key_Access_Google_Calendar), true);
    }

    public void setPrefAccessGoogleCalender(boolean access) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.Pref_Key_Access_Google_Calendar), access).apply();
    }

    /**
     * The port is stored as a string, and putUdpPort accepts any string. Integer.parseInt then
     * throws NumberFormatException for a non-numeric value. The integer resource default goes
     * through String.valueOf only so it can be parsed back.
     */
    public int getUdpPort() {
        return Integer.parseInt(mSharedPreferences.getString(mResources.getString(R.string.pref_key_udp_port), String.valueOf(mResources.getInteger(R.integer.pref_default_udp_port))));
    }

    public void putUdpPort(String port) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_udp_port), port).apply();
    }

    public String getUdpIp() {
        // Returns null when no address has been stored.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_udp_ip), null);
    }

    public void putUdpIp(String ip) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_udp_ip), ip).apply();
    }

    public void putGPSFakerFound(boolean fakerFound) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_gps_faker), fakerFound).apply();
    }

    public boolean isGPSFakerFound() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_gps_faker), false);
    }

    /**
     * The parameter named sendLocation carries the birthday-notification flag.
     */
    public void putSendBirthdayNotif(boolean sendLocation) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_send_birthdaynotif), sendLocation).apply();
    }

    public boolean getSendBirthdayNotif() {
        // Reads the same key and default once for the log line and again for the return value.
        Log.i("prefsetting","getSendBirthdayNotif"+mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_send_birthdaynotif), mResources.getBoolean(R.bool.pref_default_send_birthdaynotif)));
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_send_birthdaynotif), mResources.getBoolean(R.bool.pref_default_send_birthdaynotif));
    }

    public void setMyBirthDate(String date) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_my_birth_date), date).apply();
    }

    public String getMyBirthDate() {
        // The date string comes back exactly as stored, or null if none was set.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_my_birth_date), null);
    }

    public String getAlarmInterval() {
        // The default comes from a string resource, so a missing key still yields a usable
        // interval string.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_alarm_interval), mResources.getString(R.string.pref_default_pref_key_alarm_interval));
    }

    public void putAlarmInterval(String value) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_alarm_interval), value).apply();
    }

    public void setLatestVersionCode(int latestVersionCode) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_latest_version_code), latestVersionCode).apply();
    }

    /**
     * If the package lookup throws, the installed code stays -1. Example: installed 42 and stored
     * latest 45 gives true; with no stored value, getLatestVersionCode returns 42 and the check is
     * false.
     */
    public boolean isNewVersionAvailable(Context context) {

        int versionCodeInApp = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCodeInApp = pInfo.versionCode;

        } catch (Exception e) {
        }

        // If both package lookups fail, the comparison is -1 < -1, which is false.
        if (versionCodeInApp < getLatestVersionCode(context)) {
            return true;
        }
        return false;
    }

    /**
     * The installed versionCode is only the fallback for when no latest code has been stored; a
     * stored value always wins.
     */
    public int getLatestVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;

        } catch (Exception e) {
        }

        return mSharedPreferences.getInt(mResources.getString(R.string.pref_key_latest_version_code), versionCode);
    }

    /**
     * Falls back to the installed versionName, or null if the package lookup throws.
     */
    public String getLatestVersionName(Context context) {
        String versionName = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (Exception e) {
        }

        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_latest_version_name), versionName);
    }

    public void setLatestVersionName(String latestVersionName) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_latest_version_name), latestVersionName).apply();
    }

    public String getLatestVersionUpdateLink() {
        // A fixed default link is returned when no update link has been stored.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_latest_version_update_link), "https://updates.example/");
    }


    public void setLatestVersionUpdateLink(String latestVersionUpdateLink) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_latest_version_update_link), latestVersionUpdateLink).apply();
    }

    /**
     * The preferences are cleared before the stored server messages are removed through the
     * ServerMessageFunctions singleton.
     */
    public void logout(Context context) {
        clear();
        ServerMessageFunctions.getInstance().removeAllMessages(context);
    }

    private void clear() {
        // Both theme values are read before the wipe, because clear() below erases them along with
        // everything else.
        int theme = getAppTheme();
        int lastTheme = getAppThemeUser();
        // apply() updates the in-memory map at once, so the puts that follow land after the clear
        // and are not lost. All other values, such as the token, user id, update times and version
        // data, return to their defaults.
        mSharedPreferences.edit().clear().apply();
        setAppThemeUser(lastTheme);
        setAppTheme(theme);
        // Set last, so the logout flag is true after every logout, even though the clear removed
        // it.
        isLogOut(true);

    }

    /**
     * With nothing stored, the minimum equals the installed code, so no forced update is reported.
     */
    public int getMinimumVersionCode(Context context) {
        int minimumVersionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            minimumVersionCode = pInfo.versionCode;

        } catch (Exception e) {
        }

        return mSharedPreferences.getInt(mResources.getString(R.string.pref_key_minimum_version_code), minimumVersionCode);
    }

    public void setMinimumVersionCode(int minimumVersionCode) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_minimum_version_code), minimumVersionCode).apply();
    }

    /**
     * The local variable holds the installed versionCode, not a database value. Example: installed
     * 40 and stored minimum 42 returns true.
     */
    public boolean isForceUpdateNeeded(Context context) {
        int dbMinVersionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            dbMinVersionCode = pInfo.versionCode;

        } catch (Exception e) {
        }
        if (dbMinVersionCode < getMinimumVersionCode(context))
            return true;
        return false;
    }

    public SendLocationBoundaryStateEnum getSendLocationBoundaryState() {
        // The state is stored as an ordinal. Reordering the enum constants changes what existing
        // stored values mean, and an out-of-range stored int throws
        // ArrayIndexOutOfBoundsException. The default is IN_HOLY_SHRINE.
        return SendLocationBoundaryStateEnum.values()[mSharedPreferences.getInt(mResources.getString(R.string.pref_key_send_location_boundary_state), SendLocationBoundaryStateEnum.IN_HOLY_SHRINE.ordinal())];
    }

    public void putSendLocationBoundaryState(SendLocationBoundaryStateEnum sendLocationBoundaryState) {
        // Writes ordinal() to match the values() lookup in the getter.
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_send_location_boundary_state), sendLocationBoundaryState.ordinal()).apply();
    }

    public String getNationalCodeUser() {
        // Returns an empty string rather than null when unset.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_national_code_user), "");
    }

    public void setNationalCodeUser(String nationalCodeUser) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_national_code_user), nationalCodeUser).apply();
    }

    public boolean isMapReady() {
        return mSharedPreferences.getBoolean(mResources.getString(R.string.pref_key_map_state), false);
    }

    public void setMapReady(boolean mapReady) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.pref_key_map_state), mapReady).apply();
    }

    public float getRequestWaitTime() {
        // The wait time defaults to 2 when never set.
        return mSharedPreferences.getFloat(mResources.getString(R.string.Pref_Key_Request_WaitTime), 2);
    }

    public void setRequestWaitTime(float waitTime) {
        mSharedPreferences.edit().putFloat(mResources.getString(R.string.Pref_Key_Request_WaitTime), waitTime).apply();
    }

    public int getCalendarId() {
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_key_calender_id), 0);
    }

    public void setCalendarId(int calId) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_key_calender_id), calId).apply();
    }

    public boolean isFirstTimeCalendar() {
        // Reads true until setFirstTimeCalendar(false) has been called.
        return mSharedPreferences.getBoolean(mResources.getString(R.string.FIRST_TIME_CALENDAR), true);
    }

    public void setFirstTimeCalendar(boolean firstTimeCalendar) {
        mSharedPreferences.edit().putBoolean(mResources.getString(R.string.FIRST_TIME_CALENDAR), firstTimeCalendar).apply();
    }

    public String getNationalCodes() {
        // Returns null when unset; callers parse whatever format was stored.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_national_code), null);
    }

    public void setNationalCodes(String nationalCodes) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_national_code), nationalCodes).apply();
    }

    public String getSavedMainItems() {
        // These saved-list getters all return the raw stored string, or null, with no parsing
        // here.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_saved_main_items), null);
    }

    public void setSavedMainItems(String mainItems) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_saved_main_items), mainItems).apply();
    }

    public String getSavedBirthDates() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_saved_birth_date), null);
    }

    public void setSavedBirthDates(String birthDates) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_saved_birth_date), birthDates).apply();
    }

    public String getSavedNames() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_saved_names), null);
    }

    public void setSavedNames(String names) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_saved_names), names).apply();
    }

    public String getSavedNationalCodes() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_saved_national_code), null);
    }

    public void setSavedNationalCodes(String nationalCodes) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_saved_national_code), nationalCodes).apply();
    }

    /**
     * Private, because only the stored hash is ever read, and only by
     * isExpertKhademPasswordCorrect.
     */
    private String getExpertKhademPassword() {
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_expert_khadem_password_hash), null);
    }

    public void setExpertKhademPassword(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Only the output of StringHasher.hash is stored, never the password itself. Encoding and
        // algorithm exceptions pass straight to the caller.
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_expert_khadem_password_hash), StringHasher.hash(password, 10)).apply();
    }

    /**
     * Returns false when no hash is stored or when the given password is null or empty.
     */
    public boolean isExpertKhademPasswordCorrect(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        String providedPasswordHash = null;
        String expertKhademPasswordHash = getExpertKhademPassword();
        if (expertKhademPasswordHash != null && !expertKhademPasswordHash.isEmpty() && password != null && !password.isEmpty()) {
            // Must use the same hash call and arguments as setExpertKhademPassword, or a correct
            // password would no longer match.
            providedPasswordHash = StringHasher.hash(password, 10);
            return expertKhademPasswordHash.equals(providedPasswordHash);
        }
        return false;
    }


    // check for content update
    public Long getLastrefahicontentUpdate() {
        // Every content-update getter returns a boxed Long that is 0 when that section has never
        // been updated.
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_refahi), 0);
    }

    /**
     * The Long argument is unboxed for putLong, so passing null throws NullPointerException; the
     * same holds for every putLast...Update setter below.
     */
    public void putLastrefahiUpdate(Long lastInfoExchangeUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_refahi), lastInfoExchangeUpdate).apply();
    }

    public Long getLastsuntoosUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_suntoos), 0);
    }

    public void putLastsuntoosUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_suntoos), lastpilgrimUpdate).apply();
    }

    public Long getLastinfocontentUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_info), 0);
    }

    public void putLastinfoUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_info), lastpilgrimUpdate).apply();
    }

    public Long getLastfarhangycontentUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_farhangi), 0);
    }

    public void putLastfahangyUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_farhangi), lastpilgrimUpdate).apply();
    }

    public Long getLastdebateUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_debate), 0);
    }

    public void putLastdebateUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_debate), lastpilgrimUpdate).apply();
    }

    public Long getLasteskancontentUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_eskan), 0);
    }

    public void putLasteskanUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_eskan), lastpilgrimUpdate).apply();
    }

    public Long getLastharamologycontentUpdate() {
        // Uses a resource key spelled "haramolory", so any other code must use the same key to
        // share this value.
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_haramolory), 0);
    }

    public void putLastharamologyUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_haramolory), lastpilgrimUpdate).apply();
    }

    public Long getLastguidecontentUpdate() {
        return mSharedPreferences.getLong(mResources.getString(R.string.Pref_Key_LastUpdate_guide), 0);
    }

    public void putLastguideUpdate(Long lastpilgrimUpdate) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.Pref_Key_LastUpdate_guide), lastpilgrimUpdate).apply();
    }


    /**
     * Kept across logout: clear() saves and restores this value.
     */
    public void setAppTheme(int theme) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_Key_App_Theme), theme).apply();
    }

    public int getAppTheme() {
        // Defaults to 0 when no theme has been stored.
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_Key_App_Theme), 0);
    }


    public boolean getStartThemeFirstTime() {
        // Uses a literal key rather than a resource, and defaults to true until it is set.
        return mSharedPreferences.getBoolean("starttheme", true);
    }

    public void setStartThemeFirstTime(boolean bol) {
        mSharedPreferences.edit().putBoolean("starttheme", bol).apply();
    }

    public boolean getFinishThemeFirstTime() {
        // Same pattern as starttheme, with its own literal key and a true default.
        return mSharedPreferences.getBoolean("finishtheme", true);
    }

    public void setFinishThemeFirstTime(boolean bol) {
        mSharedPreferences.edit().putBoolean("finishtheme", bol).apply();
    }

    /**
     * Serializes the occasion list to JSON with Gson. The getter hands back that raw JSON, or ""
     * when unset, so callers must parse it themselves.
     */
    public void setAppThemeActivationdate(List<OccasionPeriodList> occasion) {
        Gson gson = new Gson();
        String json = gson.toJson(occasion);
        mSharedPreferences.edit().putString(mResources.getString(R.string.Pref_Key_App_Theme_Date), json).apply();
    }

    public String getAppThemeActivationdate() {
        return mSharedPreferences.getString(mResources.getString(R.string.Pref_Key_App_Theme_Date), "");
    }

    /**
     * Also kept across logout by clear(), alongside getAppTheme.
     */
    public void setAppThemeUser(int theme) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.Pref_Key_App_Theme_User), theme).apply();
    }

    public int getAppThemeUser() {
        return mSharedPreferences.getInt(mResources.getString(R.string.Pref_Key_App_Theme_User), 0);
    }

    public int getBannerVersion() {
        // The banner version defaults to 0 when never set.
        return mSharedPreferences.getInt(mResources.getString(R.string.pref_key_banner_version), 0);
    }

    public void setBannerVersion(int bannerVersion) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_key_banner_version), bannerVersion).apply();
    }


    /**
     * Returns the JSON string written by setRelationsBirthdays, or null when none has been saved.
     */
    public String getRelationsBirthdays() {
        return mSharedPreferences.getString("relationsbirthdates", null);
    }

    public void setRelationsBirthdays(ArrayList<Birthdates> birthdates) {
        Gson gson = new Gson();
        String json = gson.toJson(birthdates);
        // Logs the full serialized list on every save.
        Log.i("addedit:", "set json : " + json);
        mSharedPreferences.edit().putString("relationsbirthdates", json).apply();
    }

    // get latest version
    public String getLatestAccommodation_ResortsVersion() {
        // These version values are kept as strings under literal keys and default to "0". The
        // String.valueOf wrapper leaves a stored string unchanged.
        String Version = String.valueOf(mSharedPreferences.getString("Accommodation_Resorts", "0"));
        return Version;
    }

    public void setLatestAccommodation_ResortsVersion(String latestAccommodation_ResortsVersion) {
        // String.valueOf turns a null argument into the text "null", and the same holds for each
        // version setter below.
        mSharedPreferences.edit().putString("Accommodation_Resorts", String.valueOf(latestAccommodation_ResortsVersion)).apply();
    }

    public String getLatestWelfare_AffairsVersion() {

        // Same literal-key, "0"-default pattern as the resort version above.
        String Version = String.valueOf(mSharedPreferences.getString("Welfare_Affairs", "0"));
        return Version;
    }

    public void setLatestWelfare_AffairsVersion(String latestWelfare_AffairsVersion) {

        mSharedPreferences.edit().putString("Welfare_Affairs", String.valueOf(latestWelfare_AffairsVersion)).apply();
    }

    public String getLatestRoutingVersion() {

        // Stored under the literal key "Routing".
        String Version = String.valueOf(mSharedPreferences.getString("Routing", "0"));
        return Version;
    }

    public void setLatestRoutingVersion(String latestRoutingVersion) {

        mSharedPreferences.edit().putString("Routing", String.valueOf(latestRoutingVersion)).apply();
    }

    public String getLatestEssential_informationVersion() {

        // Stored under the literal key "Essential_information".
        String Version = String.valueOf(mSharedPreferences.getString("Essential_information", "0"));
        return Version;
    }

    public void setLatestEssential_informationVersion(String latestEssential_informationVersion) {

        mSharedPreferences.edit().putString("Essential_information", String.valueOf(latestEssential_informationVersion)).apply();
    }

    public String getLatestServices_ProgramsVersion() {

        // Stored under the literal key "Services_Programs".
        String Version = String.valueOf(mSharedPreferences.getString("Services_Programs", "0"));
        return Version;
    }

    public void setLatestServices_ProgramsVersion(String latestServices_ProgramsVersion) {

        mSharedPreferences.edit().putString("Services_Programs", String.valueOf(latestServices_ProgramsVersion)).apply();
    }

    public String getLatestSunVersion() {

        // Unlike its neighbours, this version takes its key from a string resource; the "0"
        // default is the same.
        String Version = String.valueOf(mSharedPreferences.getString(mResources.getString(R.string.pref_key_latest_sun_version), "0"));
        return Version;
    }

    public void setLatestSunVersion(String latestSunVersion) {

        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_latest_sun_version), String.valueOf(latestSunVersion)).apply();
    }
    public String getLatestshrine_knowingVersion() {
        // Stored under the literal key "shrine_knowing", with a "0" default.
        String Version = String.valueOf(mSharedPreferences.getString("shrine_knowing", "0"));
        return Version;
    }

    public void setLatestshrine_knowingVersion(String latestshrine_knowingVersion) {
        mSharedPreferences.edit().putString("shrine_knowing", String.valueOf(latestshrine_knowingVersion)).apply();
    }

    public long getLastCheckHijri() {
        // Holds a millisecond value, and is 0 before the first check is recorded.
        return mSharedPreferences.getLong(mResources.getString(R.string.pref_key_last_check_hijri), 0);
    }

    public void setLastCheckHijri(long lastCheckHijriMillis) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.pref_key_last_check_hijri), lastCheckHijriMillis).apply();
    }

    public int getNumUnseenVideos() {
        // The unseen video count is 0 until it is set.
        return mSharedPreferences.getInt(mResources.getString(R.string.pref_num_unseen_videos), 0);
    }

    public void setNumUnseenVideos(int videos) {
        mSharedPreferences.edit().putInt(mResources.getString(R.string.pref_num_unseen_videos), videos).apply();
    }

    public long getLastVideoCheckTime() {
        // The check time is 0 before the first video check is recorded.
        return mSharedPreferences.getLong(mResources.getString(R.string.pref_last_video_check_time), 0);
    }

    public void setLastVideoCheckTime(long date) {
        mSharedPreferences.edit().putLong(mResources.getString(R.string.pref_last_video_check_time), date).apply();
    }

    public String getSavedBirthDateAndNationalCodePair() {
        // Returns the raw pair string as stored, or null when none has been saved.
        return mSharedPreferences.getString(mResources.getString(R.string.pref_key_saved_birth_date_national_code_pair), null);
    }

    public void setSavedBirthDateAndNationalCodePair(String pair) {
        mSharedPreferences.edit().putString(mResources.getString(R.string.pref_key_saved_birth_date_national_code_pair), pair).apply();
    }
}
