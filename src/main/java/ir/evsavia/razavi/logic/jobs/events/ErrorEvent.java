package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.jobs.Job;

/**
 * Posted by JobManager when a job fails: the job id, what was thrown (IOException when the server
 * can't be reached, WebserviceException / UserNotAuthenticatedException for refusals) and the job
 * itself, so that a screen can queue it again.
 */
public class ErrorEvent {
    private final Integer jobId;
    private final Throwable throwable;
    private final Job job;

    public ErrorEvent(int jobId, Throwable throwable, Job job) {
        this.jobId = jobId;
        this.throwable = throwable;
        this.job = job;
    }

    public Integer getJobId() {
        return jobId;
    }

    public Integer getRequestId() {
        return jobId;
    }

    public Integer getId() {
        return jobId;
    }

    public Integer getErrorCode() {
        return jobId;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public Throwable getError() {
        return throwable;
    }

    public Throwable getException() {
        return throwable;
    }

    public String getMessage() {
        return throwable.getMessage();
    }

    public Job getJob() {
        return job;
    }

    public Job getRequest() {
        return job;
    }
}
