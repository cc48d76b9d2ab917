/*
 * Shows the reminder dialog for a periodic devotion, built from the values stored in
 * PrefPeriodicDevotion. Its Pay, Later and Cancel buttons decide what happens next. Pay opens the
 * devotion screen. Later opens a second dialog where the user picks a snooze delay. In every
 * period state except EVERY_SOME_DAY, Pay and Cancel cancel the current alarm and schedule a new
 * PeriodicDevotionJob. The snooze dialog schedules that job for now plus the chosen delay.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.alarm.AlarmScheduler;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.PeriodicDevotionJob;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.components.AmountTextWatcher;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PeriodicDevotionAlertDialog {

    /**
     * Every job scheduled from this class uses this one ID, both the rescheduled and the snoozed
     * ones.
     */
    public static final int JOB_ID_PERIODIC_DEVOTION_CALCULATOR = 1080;

    public static void show(final BaseActivity activity) {

        String name = PrefPeriodicDevotion.getInstance(activity).getTitle();
        PrefPeriodicDevotion.getInstance(activity).getDevotionCode();
        String devotionTitle = PrefPeriodicDevotion.getInstance(activity).getDevotionTitle();
        int amount = PrefPeriodicDevotion.getInstance(activity).getAmount();
        // A missing title becomes an empty string, so the dialog title is still formatted without
        // null.
        String customName = name == null ? "" : name;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);

        // Picks one of three messages. For example, a title with amount 50000 uses message1 with
        // the formatted amount. A title with amount 0 uses message2. A null title uses message3,
        // whatever the amount.
        if (devotionTitle != null && amount > 0) {
            builder.setMessage(activity.getString(R.string.periodic_devotion_alert_message1, AmountTextWatcher.DECIMAL_FORMAT.format(amount), devotionTitle));
        } else if (devotionTitle != null) {
            builder.setMessage(activity.getString(R.string.periodic_devotion_alert_message2, devotionTitle));
        } else {
            builder.setMessage(activity.getString(R.string.periodic_devotion_alert_message3));
        }

        // The state is read once here, when the dialog is built, and captured by both button
        // lambdas. The snooze dialog instead reads it again at click time.
        PeriodicDevotionFragment.PeriodStateEnum periodStateEnum = PrefPeriodicDevotion.getInstance(activity.getApplicationContext()).getPeriodState();

        // For non-EVERY_SOME_DAY states, the alarm is cancelled and the job is scheduled again
        // after the devotion activity is started.
        builder.setPositiveButton(R.string.pay, (dialog, which) -> {
            ActivityHelper.startDevotionActivity(activity.getApplicationContext(), true);
            if (periodStateEnum != PeriodicDevotionFragment.PeriodStateEnum.EVERY_SOME_DAY) {
                AlarmScheduler.getInstance(activity).cancel();
                JobManager.getInstance(activity).schedule(new PeriodicDevotionJob(JOB_ID_PERIODIC_DEVOTION_CALCULATOR));
            }
            dialog.dismiss();
        });

        builder.setNeutralButton(R.string.later, (dialog, which) -> {
            showSnoozeAlertDialog(activity);
            dialog.dismiss();
        });

        // Does the same cancel and reschedule as Pay, but without opening the devotion activity.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            if (periodStateEnum != PeriodicDevotionFragment.PeriodStateEnum.EVERY_SOME_DAY) {
                AlarmScheduler.getInstance(activity).cancel();
                JobManager.getInstance(activity).schedule(new PeriodicDevotionJob(JOB_ID_PERIODIC_DEVOTION_CALCULATOR));
            }
            dialog.dismiss();
        });

        // The dialog title is formatted with customName.
        ImageLoader.showDialog(activity, builder.create(), activity.getString(R.string.periodic_devotion_alert_title, customName));
    }

    private static void showSnoozeAlertDialog(BaseActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(false);

        // The order of these five entries must match the switch cases below, because a click is
        // resolved only by its position.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.select_dialog_item);
        arrayAdapter.add("1 ساعت بعد");
        arrayAdapter.add("10 ساعت بعد");
        arrayAdapter.add("1 روز بعد");
        arrayAdapter.add("3 روز بعد");
        arrayAdapter.add("10 روز بعد");

        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            dialog.dismiss();
        });

        // `which` is the tapped row's index in the adapter.
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            long time;

            // Indices 0 to 4 map to 1, 10, 24, 72 and 240 hours. For example, index 2 gives
            // 86,400,000 ms. Any other index gives 0, which snoozes to the current moment.
            switch (which) {
                case 0:
                    time = TimeUnit.HOURS.toMillis(1);
                    break;
                case 1:
                    time = TimeUnit.HOURS.toMillis(10);
                    break;
                case 2:
                    time = TimeUnit.HOURS.toMillis(24);
                    break;
                case 3:
                    time = TimeUnit.HOURS.toMillis(72);
                    break;
                case 4:
                    time = TimeUnit.HOURS.toMillis(240);
                    break;
                default:
                    time = 0;
            }

            // This is an absolute epoch time in milliseconds, and it is passed to the job and
            // shown in the toast.
            long calculatedAlarmTime = System.currentTimeMillis() + time;

            // Periodic alarms other than "every some day" are cancelled before the snoozed job is scheduled
            if (PrefPeriodicDevotion.getInstance(activity.getApplicationContext()).getPeriodState() != PeriodicDevotionFragment.PeriodStateEnum.EVERY_SOME_DAY) {
                AlarmScheduler.getInstance(activity).cancel();
                JobManager.getInstance(activity).schedule(new PeriodicDevotionJob(calculatedAlarmTime, JOB_ID_PERIODIC_DEVOTION_CALCULATOR));
            } else {
                // Both branches schedule the same snoozed job. In EVERY_SOME_DAY, the existing
                // alarm is simply left in place.
                JobManager.getInstance(activity).schedule(new PeriodicDevotionJob(calculatedAlarmTime, JOB_ID_PERIODIC_DEVOTION_CALCULATOR));
            }

            // The stored snooze message is filled with the formatted trigger time.
            activity.longToast(String.format(Locale.getDefault(), activity.getString(R.string.periodic_devotion_snooze_message), DateFormatter.format(activity, calculatedAlarmTime)));
        });

        ImageLoader.showDialog(activity, builder.create(), "یادآوری برای...");
    }
}
