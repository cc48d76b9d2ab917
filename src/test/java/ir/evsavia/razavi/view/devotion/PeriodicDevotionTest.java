/*
 * Checks PeriodicDevotionCalculator and PeriodicDevotionJob against the reminder settings stored
 * in PrefPeriodicDevotion, which setUp clears before each test. The dailyAt helper writes a daily
 * state and an hour and minute, and returns the instant the calculator should produce. The job
 * tests then read back the alarm time the job saved in those settings. They also inspect the alarm
 * or started activity, through Robolectric shadows, that the job produces.
 */
package ir.evsavia.razavi.view.devotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import ir.evsavia.razavi.logic.jobs.requests.PeriodicDevotionJob;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionCalculator;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionFragment.PeriodStateEnum;
import ir.evsavia.razavi.view.devotion.periodic.PrefPeriodicDevotion;

/** Periodic nazr: the next reminder time, the alarm it arms, and a snoozed reminder. */
@RunWith(RobolectricTestRunner.class)
public class PeriodicDevotionTest {
    private Context context;
    private PrefPeriodicDevotion pref;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        pref = PrefPeriodicDevotion.getInstance(context);
        pref.clear();
    }

    /**
     * Stores a daily reminder at the current minute shifted by the given hours, and returns that
     * moment as epoch milliseconds. The Calendar carries the date across midnight, so at 23:30 a
     * shift of +1 gives 00:30 on the next day.
     */
    private long dailyAt(int hourFromNow) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, hourFromNow);
        pref.putPeriodState(PeriodStateEnum.DAILY);
        pref.putHour(at.get(Calendar.HOUR_OF_DAY));
        pref.putMinute(at.get(Calendar.MINUTE));
        // Only the hour and minute are stored, so the expected time is cut to a whole minute for
        // an exact comparison.
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    @Test
    public void aDailyReminderComesAtItsTimeTodayOrElseTomorrow() {
        long inAnHour = dailyAt(1);
        assertEquals(inAnHour, PeriodicDevotionCalculator.updateAlarmTime(context));
        long anHourAgo = dailyAt(-1);
        // An hour ago has already passed, so the next reminder comes one day later. For example, a
        // reminder stored for 09:15 checked at 10:15 fires at 09:15 tomorrow, 86,400,000 ms after
        // the returned value.
        assertEquals(anHourAgo + 24L * 60 * 60 * 1000, PeriodicDevotionCalculator.updateAlarmTime(context));
        pref.putPeriodState(PeriodStateEnum.EMPTY);
        assertEquals(0, PeriodicDevotionCalculator.updateAlarmTime(context));
    }

    @Test
    public void aMonthlyReminderComesOnTheFirstDayOfTheNextPersianMonth() {
        dailyAt(-1);
        pref.putPeriodState(PeriodStateEnum.MONTHLY);
        long next = PeriodicDevotionCalculator.updateAlarmTime(context);
        assertEquals(1, new PersianCalendar(next).l());
        // The result must be in the future and within 32 days, which is 2,764,800,000 ms. No
        // Persian month is longer than 31 days.
        assertTrue(next > System.currentTimeMillis() && next < System.currentTimeMillis() + 32L * 24 * 60 * 60 * 1000);
    }

    @Test
    public void savingTheReminderArmsTheAlarmThatOpensTheHomeScreenWithTheQuestion() throws Throwable {
        long inAnHour = dailyAt(1);
        new PeriodicDevotionJob(114001).run(context);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(inAnHour, alarm.triggerAtTime);
        assertEquals(inAnHour, pref.getCalculatedAlarmTime());
        // alarm.operation is the alarm's PendingIntent. Its shadow exposes the intent that firing
        // the alarm would start.
        Intent opened = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("ir.evsavia.razavi.view.mainnew.MainActivity", opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("KEY_IS_PERIODIC_DEVOTION", false));
    }

    @Test
    public void aSnoozedReminderWaitsUntilItsTimeAndThenAsksAgain() throws Throwable {
        long later = System.currentTimeMillis() + 10L * 60 * 60 * 1000;
        PeriodicDevotionJob snoozed = new PeriodicDevotionJob(later, 1080);
        long delay = snoozed.getDelayMillis();
        // The delay should be just under 10 hours, which is 36,000,000 ms. The test allows 5000 ms
        // for the time spent between computing later and asking for the delay.
        assertTrue(delay > 10L * 60 * 60 * 1000 - 5000 && delay <= 10L * 60 * 60 * 1000);
        snoozed.run(context);
        assertEquals(later, pref.getCalculatedAlarmTime());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("KEY_IS_PERIODIC_DEVOTION", false));
    }
}
