package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.alarm.AlarmScheduler;
import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.view.devotion.periodic.PeriodicDevotionCalculator;

/**
 * The periodic nazr reminder. Made with a job id only, it runs at once and arms the reminder
 * alarm at the next time the user's period gives (AlarmScheduler.schedule). Made with an alarm
 * time (a snoozed reminder), JobManager.schedule runs it at that time and it shows the reminder.
 */
public class PeriodicDevotionJob extends Job {
    private final long alarmTime;

    public PeriodicDevotionJob(int jobId) {
        this(0, jobId);
    }

    public PeriodicDevotionJob(long alarmTime, int jobId) {
        super(jobId);
        this.alarmTime = alarmTime;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    @Override
    public long getDelayMillis() {
        return alarmTime > 0 ? alarmTime - System.currentTimeMillis() : 0;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        if (alarmTime > 0) {
            PeriodicDevotionCalculator.snoozedAlarmTime(context, alarmTime);
            context.startActivity(AlarmScheduler.getInstance(context).reminderIntent());
        } else {
            AlarmScheduler.getInstance(context).schedule();
        }
        return new ResponseEvent(getJobId());
    }
}
