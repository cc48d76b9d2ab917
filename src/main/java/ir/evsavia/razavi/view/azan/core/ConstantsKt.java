/*
 * Holds app-wide keys and channel and notification ids for azan alarms, plus two mutable static
 * settings: the prayer-time calculation method and the digit set used for display. The method
 * starts as the enum constant named by DEFAULT_PRAY_TIME_METHOD, and the digits start as the
 * Persian table. Both can be replaced at runtime through setters. The change is seen process-wide
 * but is not persisted. getAppPrefs returns the default SharedPreferences for the given context.
 */
package ir.evsavia.razavi.view.azan.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import ir.evsavia.razavi.view.calendar.religioustimes.CalculationMethod;

public final class ConstantsKt {
    public static final String CHANNEL_ID_DATE = "date";
    public static final String DEFAULT_AZAN_PATH = "R.raw.azan_panahi";
    public static final String DEFAULT_PRAY_TIME_METHOD = "Tehran";
    public static final int ALARMS_BASE_ID = 2000;
    public static final String CHANNEL_ID_AZAN_ANDROID_Q = "azan";
    public static final int NOTIFICATION_AZAN_ANDROID_Q_ID = 3520;

    public static final String PREF_AZAN_SELECTED = "PREF_AZAN_SELECTED";
    /**
     * Preference key holding the selected prayers as a comma-terminated list such as
     * "FAJR,MAGHRIB,"; SelectAzanDialog writes it with the literal string, so renaming this
     * constant alone does not change what is stored.
     */
    public static final String PREF_AZAN_ALARM = "AthanAlarm";
    public static final int LOAD_APP_ID = 1000;
    public static final int NOTIFICATION_AZAN_ID = 1001;
    public static final String UPDATE_TAG = "update";
    public static final String BROADCAST_UPDATE_APP = "BROADCAST_UPDATE_APP";
    public static final String BROADCAST_ALARM = "BROADCAST_ALARM";
    public static final String KEY_EXTRA_PRAYER_KEY = "prayer_name";
    public static final String PREF_AZAN_LAST_TIME = "PREF_AZAN_LAST_TIME";
    public static final String PREF_TimeAzanForTest = "PREF_TimeAzanForTest";


    /**
     * valueOf runs during class initialisation and throws IllegalArgumentException if
     * CalculationMethod has no constant with exactly this name.
     */
    private static CalculationMethod calculationMethod = CalculationMethod.valueOf(DEFAULT_PRAY_TIME_METHOD);



    /**
     * Digits are ordered by value in the same order as PERSIAN_DIGITS, so digit d in one table
     * corresponds to index d in the other.
     */
    private final static char[] ARABIC_DIGITS = {'0', '1', '2', '3', '4', '5', '6','7', '8', '9'};

    private final static char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    private static char[] preferredDigits = PERSIAN_DIGITS;

    public static final SharedPreferences getAppPrefs(Context appPrefs){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appPrefs);
        return preferences;
    }

    public static final CalculationMethod getCalculationMethod() {
        return calculationMethod;
    }

    public static final void setCalculationMethod(CalculationMethod method) {
        calculationMethod = method;
    }

    /**
     * The getters return the arrays themselves, so a caller writing into one changes the shared
     * table for everyone.
     */
    public static final char[] getARABIC_DIGITS() {
        return ARABIC_DIGITS;
    }

    public static final char[] getPERSIAN_DIGITS() {
        return PERSIAN_DIGITS;
    }

    public static final char[] getPreferredDigits() {
        return preferredDigits;
    }

    /**
     * The caller's array is stored by reference; a null argument is accepted and later returned by
     * getPreferredDigits.
     */
    public static final void setPreferredDigits(char[] digits) {
        preferredDigits = digits;
    }
}
