/*
 * Drives the azan feature under Robolectric, from the user's choice to the ringing alarm. The
 * selection dialog stores the chosen prayers and arms wake-up alarms at the city's computed times.
 * Setting a city enqueues the unique work named update. The receiver posts a notification whose
 * full-screen intent opens the azan screen. The muezzin screen lists voices from a local server
 * and downloads the one that is picked. Each test stores the selected city or points the app at
 * the server before it touches any screen.
 */
package ir.evsavia.razavi.view.azan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ir.evsavia.razavi.Backend;
import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.azan.core.ConstantsKt;
import ir.evsavia.razavi.view.azan.core.FunctionKt;
import ir.evsavia.razavi.view.azan.core.SelectAzanDialog;
import ir.evsavia.razavi.view.azan.service.AzanReceiver;
import ir.evsavia.razavi.view.azan.view.AzanActivity;
import ir.evsavia.razavi.view.azan.view.MuezzinActivity;
import ir.evsavia.razavi.view.calendar.religioustimes.Coordinate;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimes;
import ir.evsavia.razavi.view.calendar.religioustimes.PrayTimesCalculator;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;

/** Choosing the prayers arms one alarm per chosen prayer; the alarm opens the azan screen; the muezzin list comes from the server. */
@RunWith(RobolectricTestRunner.class)
public class AzanTest {
    /**
     * Set only by the muezzin test; the other tests leave it null, which is why tearDown checks it
     * before stopping.
     */
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Runs the tasks already posted to the paused main looper, such as the fragment transaction
     * started by show(), so the dialog's view exists before the test reads it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives a detached view an exact 800 by 1600 pixel size and lays it out, so a RecyclerView
     * binds its first rows and findViewHolderForAdapterPosition returns holders instead of null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    /**
     * Checks rows 0 and 2 in the dialog and confirms. It then recomputes those two times with the
     * app's calculation method and compares them, to the second, with the RTC_WAKEUP alarms the
     * confirmation armed.
     */
    @Test
    public void chosenPrayersGetAnAlarmAtTheCitysPrayerTime() {
        Context context = RuntimeEnvironment.getApplication();
        City tehran = new City(1, "تهران", 8, 35.6892, 51.3890);
        // Stored before the dialog opens, because the expected times below are computed from this
        // city's coordinates.
        PrefManager.getInstance(context).setSelectedCity(tehran);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectAzanDialog dialog = new SelectAzanDialog();
        dialog.show(activity.getSupportFragmentManager(), "azan");
        idle();
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_azan);
        layout(list);
        ((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk_select)).performClick(); // FAJR
        ((CheckBox) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.chk_select)).performClick(); // MAGHRIB
        // The shadow records every alarm set on the system AlarmManager, so the alarms armed by
        // confirming can be read back below.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        dialog.getView().findViewById(R.id.txtConfirm).performClick();

        // The preference is a comma-joined list of names with a trailing comma, so checking rows 0
        // and 2 gives FAJR,MAGHRIB,.
        assertEquals("FAJR,MAGHRIB,", FunctionKt.getAzanPrefSetting(context));
        // Today's times at the city's latitude and longitude, with an elevation of 0.
        PrayTimes times = PrayTimesCalculator.calculate(ConstantsKt.getCalculationMethod(), Calendar.getInstance().getTime(),
                new Coordinate(tehran.getLat(), tehran.getLng(), 0));
        List<Long> expected = new ArrayList<>();
        for (PrayTimes.Clock clock : new PrayTimes.Clock[]{times.getFajrClock(), times.getMaghribClock()}) {
            Calendar at = Calendar.getInstance();
            at.set(Calendar.HOUR_OF_DAY, clock.getHour());
            at.set(Calendar.MINUTE, clock.getMinute());
            // Seconds are zeroed here but milliseconds are not, so both lists are divided down to
            // whole seconds before they are compared.
            at.set(Calendar.SECOND, 0);
            // A prayer whose time has already passed today is left out. For example, if the test
            // runs at 23:00, both times have passed, expected is empty, and the assertion then
            // requires that no wake-up alarm exists.
            if (at.after(Calendar.getInstance())) expected.add(at.getTimeInMillis() / 1000);
        }
        List<Long> scheduled = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getType() == AlarmManager.RTC_WAKEUP) scheduled.add(alarm.getTriggerAtMs() / 1000); // loadApp's is RTC
        }
        assertEquals(expected, scheduled);
    }

    /**
     * Setting a city must leave exactly one WorkInfo in the unique work named update, and that
     * work must still be ENQUEUED.
     */
    @Test
    public void choosingACityEnqueuesTheAzanWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric starts no provider of the manifest; the device starts this one with the process
        Robolectric.setupContentProvider(InitializationProvider.class, "ir.evsavia.razavi.androidx-startup");
        // Nothing else in the test touches WorkManager before the query, so the enqueued work
        // comes from setting the city.
        PrefManager.getInstance(context).setSelectedCity(new City(1, "تهران", 8, 35.6892, 51.3890));
        // get() blocks on the returned future until WorkManager answers.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("update").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
    }

    /**
     * Calls the receiver directly with an alarm-like intent. It then opens the azan screen from
     * the notification's full-screen intent and checks the texts, the removal of the notification
     * and the stop button.
     */
    @Test
    public void thePrayersAlarmShowsTheAzanScreenForTheCity() {
        Context context = RuntimeEnvironment.getApplication();
        PrefManager.getInstance(context).setSelectedCity(new City(1, "تهران", 8, 35.6892, 51.3890));
        // The intent copies what an armed alarm would deliver: the BROADCAST_ALARM action and the
        // prayer's name as an extra.
        new AzanReceiver().onReceive(context, new Intent(context, AzanReceiver.class)
                .setAction("BROADCAST_ALARM").putExtra("prayer_name", "MAGHRIB"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by id 3520; the same id is checked again after the screen opens.
        Notification posted = shadowOf(notifications).getNotification(3520);
        assertEquals("اذان مغرب به افق تهران", shadowOf(posted).getContentText().toString());

        // the phone is locked when the azan comes; the screen asks to dismiss the keyguard
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // getSavedIntent unwraps the PendingIntent, so the activity is built with exactly the
        // intent the full-screen launch would start.
        Intent shown = shadowOf(posted.fullScreenIntent).getSavedIntent();
        AzanActivity azan = Robolectric.buildActivity(AzanActivity.class, shown).setup().get();
        assertEquals("اذان مغرب", ((TextView) azan.findViewById(R.id.prayer_title)).getText().toString());
        assertEquals("به افق تهران", ((TextView) azan.findViewById(R.id.place)).getText().toString());
        // Once the screen is open, no notification remains under that id.
        assertEquals(null, shadowOf(notifications).getNotification(3520));
        azan.findViewById(R.id.btn_stop).performClick();
        // isFinishing shows that the stop button finishes the screen.
        assertTrue(azan.isFinishing());
    }

    /**
     * Points the app at the local server and waits for the muezzin list to load. It then taps
     * position 2 and waits until a downloaded file's path is stored as the selected muezzin.
     */
    @Test
    public void theServersMuezzinIsDownloadedAndBecomesTheAzanVoice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = new StubServer();
        server.start();
        // Done before the activity starts, so the screen's first list request goes to the local
        // server.
        server.pointApp(context);
        MuezzinActivity activity = Robolectric.buildActivity(MuezzinActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_muezzin);
        // The list fills asynchronously; polling for more than two items means at least three
        // rows, which the next line pins to exactly three.
        Backend.waitFor("the stand-in's muezzins listed", () -> list.getAdapter().getItemCount() > 2);
        // the built-in voice and the two active voices of stubs/server/data-calendar.json
        assertEquals(3, list.getAdapter().getItemCount());
        layout(list);
        // Position 2 is the last of the three rows; its voice is expected to be saved under the
        // file name muezzin_2.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The stored path stays empty until the download has finished, so an empty string means
        // the test is still waiting.
        Backend.waitFor("the downloaded voice selected", () -> !FunctionKt.getSelectedMuezzin(context).isEmpty());
        File voice = new File(FunctionKt.getSelectedMuezzin(context));
        assertEquals("muezzin_2", voice.getName());
        assertTrue(voice.isFile());
    }
}
