package ir.evsavia.razavi.logic.jobs;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;

/**
 * One unit of work queued on JobManager (or UploadJobManager): it carries the job id that the
 * screens switch on, runs on a worker thread, and returns the event JobManager posts on success.
 */
public abstract class Job {
    private final int jobId;
    private volatile boolean cancelled;

    protected Job(int jobId) {
        this.jobId = jobId;
    }

    public Integer getJobId() {
        return jobId;
    }

    /** Does the work (usually one ApiClient call) and returns the success event to post. */
    public abstract ResponseEvent run(Context context) throws Throwable;

    /** The event posted when run throws; jobs whose server replies carry error lists override it. */
    public ErrorEvent onError(Throwable throwable) {
        return new ErrorEvent(jobId, throwable, this);
    }

    /** Milliseconds JobManager.schedule waits before running the job. */
    public long getDelayMillis() {
        return 0;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
