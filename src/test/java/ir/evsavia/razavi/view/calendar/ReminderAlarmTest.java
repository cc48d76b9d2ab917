/*
 * Exercises reminder alarms under Robolectric. Reminders saved through ReminderViewModel or
 * Repository go into Room, and the alarms they arm are read back from the shadow AlarmManager by
 * their exact trigger time. One test follows an alarm's intent through AlarmReceiver to
 * AlarmDialog and back to the database. The others cover deleting a weekly reminder, moving a
 * birthday to the next Persian year, and re-arming reminders after BOOT_COMPLETED. setUp resets
 * AlarmHandler's static instance before each test.
 */
package ir.evsavia.razavi.view.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Reminder;
import ir.evsavia.razavi.view.calendar.utils.AlarmHandler;
import ir.evsavia.razavi.view.calendar.utils.BootCompleteReceiver;
import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.calendar.view.AlarmDialog;
import ir.evsavia.razavi.view.calendar.view.AlarmReceiver;
import ir.evsavia.razavi.view.calendar.viewmodel.ReminderViewModel;

/** A saved reminder rings at its time, is marked done from the alarm, leaves no alarm once deleted, and is armed again after boot. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {
    private Application app;
    /**
     * Taken after the handler reset; it lists every alarm set on the application's AlarmManager
     * during the test.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // AlarmHandler keeps the Context of its first caller (an earlier test's application)
        Field instance = AlarmHandler.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the static singleton, so the next use builds one around this test's application.
        instance.set(null, null);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Every data source reports a 1000 ms duration and no preparation delay, so any source
        // given to a MediaPlayer during the test has media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Builds an unsaved reminder at the given epoch milliseconds; every reminder here shares the
     * same second and third constructor arguments.
     */
    private static Reminder reminder(String title, long at) {
        Reminder reminder = new Reminder(title, "بی‌صدا", null);
        reminder.setAlarmDateTime(new DateTime(at));
        return reminder;
    }

    /**
     * Matches the exact millisecond, which is why the tests use whole-minute times; returns null
     * when no alarm is set at that instant.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(long at) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == at) return alarm;
        }
        return null;
    }

    /** The stored reminder (done or not) with this id, read through the app's LiveData query; [0] follows its changes. */
    private Reminder[] byId(long id) throws InterruptedException {
        Reminder[] found = new Reminder[1];
        new Repository(app).getReminderById(id).observeForever(r -> found[0] = r);
        Backend.waitFor("reminder " + id + " in the database", () -> found[0] != null);
        return found;
    }

    @Test
    public void aSavedReminderRingsAndIsMarkedDoneFromTheAlarm() throws Exception {
        // Integer division floors to the minute. For example, at 10:07:42 the division keeps
        // 10:07, and adding 120 minutes gives 12:07:00.000.
        long at = (System.currentTimeMillis() / 60000 + 120) * 60000; // two hours ahead, whole minute
        ReminderViewModel viewModel = new ReminderViewModel(app); // the factory keeps the first test's application
        Reminder saved = reminder("زیارت عاشورا", at);
        viewModel.insert(saved);
        // The insert gave saved its id. stored[0] keeps following the row, which the final waitFor
        // relies on.
        Reminder[] stored = byId(saved.getId());
        assertNotNull(stored[0]);

        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(at);
        assertNotNull("an alarm at the reminder's time", alarm);
        // The alarm's PendingIntent is unwrapped to the broadcast intent it would deliver.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("زیارت عاشورا", fired.getStringExtra(AlarmReceiver.ALARM_NAME));

        new AlarmReceiver().onReceive(app, fired); // the screen is on: the dialog-style alarm opens
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmDialog.class.getName(), shown.getComponent().getClassName());

        AlarmDialog dialog = Robolectric.buildActivity(AlarmDialog.class, shown).setup().get();
        // Called explicitly, so whatever the screen does on attach runs before its texts are read.
        dialog.onAttachedToWindow();
        assertEquals("زیارت عاشورا", ((TextView) dialog.findViewById(R.id.alarm_title)).getText().toString());
        assertEquals(new DateTime(at).getStringTime(), fired.getStringExtra(AlarmReceiver.ALARM_TIME));
        // Runs the tasks the screen posted before the stop button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.endAlarm).performClick();
        // Done is written asynchronously; the observer set up in byId updates stored[0] when the
        // change lands.
        Backend.waitFor("the reminder marked done", () -> stored[0].isDone());
        assertTrue(stored[0].isDone());
    }

    /**
     * One weekly reminder set on two weekdays arms two alarms, and deleting it must remove both.
     */
    @Test
    public void aDeletedWeeklyReminderLeavesNoAlarmOnAnyDay() throws Exception {
        ReminderViewModel viewModel = new ReminderViewModel(app);
        // Counting relative to the alarms already present keeps the check independent of any alarm
        // set earlier.
        int before = alarms.getScheduledAlarms().size();
        Reminder weekly = reminder("دعای کمیل", (System.currentTimeMillis() / 60000 + 120) * 60000);
        weekly.setRepeatType(new int[]{1, 0, 0, 0, 0, 1, 0}); // Saturday (weekday 7) and Thursday
        viewModel.insert(weekly);
        // Two set entries in the array (indices 0 and 5) give two alarms.
        assertEquals(before + 2, alarms.getScheduledAlarms().size());
        viewModel.delete(weekly);
        assertEquals(before, alarms.getScheduledAlarms().size());
    }

    /**
     * A birthday ten days ahead is armed at that instant. A birthday ten days behind is armed one
     * Persian year later. A past ordinary reminder must stay unarmed after the boot receiver runs.
     */
    @Test
    public void theBirthdayIsArmedOnItsNextDayAndAPassedReminderIsNotArmedAfterBoot() throws Exception {
        // The current time floored to a whole minute; all three times are derived from it.
        long minute = System.currentTimeMillis() / 60000 * 60000;
        ReminderViewModel viewModel = new ReminderViewModel(app);
        long ahead = minute + 10 * AlarmManager.INTERVAL_DAY;
        viewModel.insertbirthday(reminder("سالروز تولدتان مبارک", ahead));
        assertNotNull("the birthday's alarm this year", alarmFor(ahead));
        long behind = minute - 10 * AlarmManager.INTERVAL_DAY;
        viewModel.insertbirthday(reminder("سالروز تولدتان مبارک", behind));
        DateTime nextYear = new DateTime(behind);
        // The same Persian day and time with the year raised by one, read back as epoch
        // milliseconds.
        nextYear.getPersian().setYear(nextYear.getPersian().getYear() + 1);
        assertNotNull("the birthday's alarm next year", alarmFor(nextYear.getTime()));

        Reminder passed = reminder("زیارت عاشورا", minute - 3_600_000L);
        // A fixed id, so byId can find the row without an id assigned on insert.
        passed.setId(503);
        new Repository(app).insertReminder(passed);
        assertNotNull(byId(503)[0]);
        // The boot receiver is called directly with the system's boot action.
        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // One hour in the past, so no alarm may exist at that instant.
        assertEquals(null, alarmFor(minute - 3_600_000L));
    }

    /**
     * Two reminders one minute apart, three hours ahead, one open and one done; after boot only
     * the open one has an alarm.
     */
    @Test
    public void afterBootTheRemindersNotDoneAreArmedAgain() throws Exception {
        long at = (System.currentTimeMillis() / 60000 + 180) * 60000;
        Reminder open = reminder("دعای کمیل", at);
        open.setId(501);
        Reminder done = reminder("زیارت امین‌الله", at + 60000);
        done.setId(502);
        done.setDone(true);
        Repository repository = new Repository(app);
        repository.insertReminder(open);
        repository.insertReminder(done);
        // Waiting on both rows ensures both inserts have finished before the boot receiver runs.
        assertNotNull(byId(501)[0]);
        assertTrue(byId(502)[0].isDone());

        new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertNotNull(alarmFor(at));
        assertEquals(null, alarmFor(at + 60000));
    }
}
