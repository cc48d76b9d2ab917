/*
 * Stores the periodic devotion settings in one private SharedPreferences file, with a typed getter
 * and putter for each key. The getter defaults mark unset values (-1 for hour, minute and devotion
 * id, 0 for amount, null for strings, EMPTY for period state, 1 for the day interval), and the
 * fragment relies on these when it loads. Each put commits its own edit with apply, so a group of
 * puts is not written as one unit.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefPeriodicDevotion {
    /**
     * The file name is built from the class name; renaming the class or its package points to a
     * new file, and values saved under the old name are no longer read.
     */
    public static final String SETTINGS_SHARED_PREFERENCES_FILE_NAME = PrefPeriodicDevotion.class.getName() + ".preferences.v1";

    private PrefPeriodicDevotion(Context context) {
        mSharedPreferences = context.getSharedPreferences(SETTINGS_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }
    private static PrefPeriodicDevotion mInstance;
    /**
     * Lazily creates one shared instance; the context from the first call opens the file, and
     * later calls ignore their argument.
     */
    public static PrefPeriodicDevotion getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PrefPeriodicDevotion(context);
        }
        return mInstance;
    }

    private SharedPreferences mSharedPreferences;

    public void setLastVersionNumber(int versionNumber) {
        mSharedPreferences.edit()
                .putInt("lastVersionNumber", versionNumber)
                .apply();
    }
    public int getLastVersionNumber() {
        return mSharedPreferences.getInt("lastVersionNumber", 0);
    }


    /**
     * Reads the stored ordinal and indexes PeriodStateEnum.values() with it, defaulting to EMPTY;
     * an out-of-range number would throw ArrayIndexOutOfBoundsException.
     */
    public PeriodicDevotionFragment.PeriodStateEnum getPeriodState() {
        return PeriodicDevotionFragment.PeriodStateEnum.values()[mSharedPreferences.getInt("PeriodStateEnum", PeriodicDevotionFragment.PeriodStateEnum.EMPTY.ordinal())];
    }
    /**
     * -1 means no hour has been saved; the fragment then shows a placeholder instead of a time.
     */
    public int getHour() {
        return mSharedPreferences.getInt("Hour", -1);
    }
    public int getMinute() {
        return mSharedPreferences.getInt("Minute", -1);
    }
    public int getEverySomeDay() {
        // Defaults to an interval of 1 day.
        return mSharedPreferences.getInt("EverySomeDay", 1);
    }
    public String getTitle() {
        return mSharedPreferences.getString("Title", null);
    }
    public long getDevotionId() {
        return mSharedPreferences.getLong("DevotionId", -1L);
    }
    public String getDevotionTitle() {
        return mSharedPreferences.getString("DevotionTitle", null);
    }
    public String getDevotionCode() {
        return mSharedPreferences.getString("DevotionCode", null);
    }
    /**
     * 0 means no amount has been saved; the fragment shows an amount only when it is greater than
     * 0.
     */
    public int getAmount() {
        return mSharedPreferences.getInt("Amount", 0);
    }
    /**
     * Returns 0 when no alarm time has been stored.
     */
    public long getCalculatedAlarmTime() {
        return mSharedPreferences.getLong("CalculatedAlarmTime", 0L);
    }

    /**
     * Stores the ordinal, not the name, so the stored value depends on the order of the enum
     * constants.
     */
    public void putPeriodState(PeriodicDevotionFragment.PeriodStateEnum periodState) {
        mSharedPreferences.edit()
                .putInt("PeriodStateEnum", periodState.ordinal())
                .apply();
    }
    public void putHour(int hh) {
        mSharedPreferences.edit()
                .putInt("Hour", hh)
                .apply();
    }
    public void putMinute(int mm) {
        mSharedPreferences.edit()
                .putInt("Minute", mm)
                .apply();
    }
    public void putEverySomeDay(int everySomeDay) {
        mSharedPreferences.edit()
                .putInt("EverySomeDay", everySomeDay)
                .apply();
    }
    public void putTitle(String title) {
        mSharedPreferences.edit()
                .putString("Title", title)
                .apply();
    }
    public void putDevotionId(long devotionId) {
        mSharedPreferences.edit()
                .putLong("DevotionId", devotionId)
                .apply();
    }
    public void putDevotionTitle(String devotionTitle) {
        mSharedPreferences.edit()
                .putString("DevotionTitle", devotionTitle)
                .apply();
    }
    public void putDevotionCode(String devotionCode) {
        mSharedPreferences.edit()
                .putString("DevotionCode", devotionCode)
                .apply();
    }
    public void putAmount(int amount) {
        mSharedPreferences.edit()
                .putInt("Amount", amount)
                .apply();
    }
    public void putCalculatedAlarmTime(long calculatedAlarmTime) {
        mSharedPreferences.edit()
                .putLong("CalculatedAlarmTime", calculatedAlarmTime)
                .apply();
    }

    /**
     * Removes every key in the file, including lastVersionNumber and CalculatedAlarmTime, so every
     * getter returns its default afterward.
     */
    public void clear() {
        mSharedPreferences.edit()
                .clear()
                .apply();
    }
}
