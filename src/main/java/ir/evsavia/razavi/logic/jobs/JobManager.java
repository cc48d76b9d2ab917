/*
 * Jobs come in through addJob or one of its aliases, or through schedule for a delayed run. Each
 * is handed to a scheduled pool of three threads, where runJob runs it and turns anything thrown
 * into the job's own onError event. The event is posted on the default EventBus unless it is null
 * or the job was cancelled in the meantime. The context given to the first getInstance call is the
 * one every job receives.
 */
package ir.evsavia.razavi.logic.jobs;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;

/**
 * Process-wide job queue: runs each job off the main thread and posts its ResponseEvent, or an
 * ErrorEvent with the job id, the Throwable and the job, on EventBus.getDefault().
 */
public class JobManager {
    private static JobManager instance;
    private final Context context;
    private final ScheduledExecutorService executor;

    protected JobManager(Context context, String threadName) {
        // The application context is kept when there is one, so this long-lived singleton does not
        // hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Daemon threads do not keep the process alive. All three pool threads share the same
        // threadName.
        this.executor = Executors.newScheduledThreadPool(3, runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Only the first caller's context is used, and later arguments are ignored. UploadJobManager
     * has its own instance field, so it gets a separate pool.
     */
    public static synchronized JobManager getInstance(Context context) {
        if (instance == null) {
            instance = new JobManager(context, "job-manager");
        }
        return instance;
    }

    public void addJob(Job job) {
        submitJob(job, 0);
    }

    public void add(Job job) {
        addJob(job);
    }

    public void submit(Job job) {
        addJob(job);
    }

    public void enqueue(Job job) {
        addJob(job);
    }

    public void addRequest(Job job) {
        addJob(job);
    }

    public void post(Job job) {
        addJob(job);
    }

    /** Runs the job once after its delay (Job.getDelayMillis). */
    public void schedule(Job job) {
        // Negative delays are clamped, so a delay of -500 runs the job at once.
        submitJob(job, Math.max(0, job.getDelayMillis()));
    }

    protected Future<?> submitJob(Job job, long delayMillis) {
        // The Future is returned so that UploadJobManager can cancel a queued or running job.
        return executor.schedule(() -> runJob(job), delayMillis, TimeUnit.MILLISECONDS);
    }

    protected void runJob(Job job) {
        Object event;
        try {
            ResponseEvent response = job.run(context);
            event = response;
        } catch (Throwable throwable) {
            event = job.onError(throwable);
        }
        // A job cancelled while running still finishes, but its event is dropped. A null event
        // from run or onError posts nothing.
        if (event != null && !job.isCancelled()) {
            EventBus.getDefault().post(event);
        }
    }
}
