package ir.evsavia.razavi.logic.jobs.events;

/**
 * Base of every success event JobManager posts: the id of the job that produced it. Screens
 * switch on the id (under any of the getter names below) and cast to the job's subclass.
 */
public class ResponseEvent {
    private final Integer jobId;

    public ResponseEvent(int jobId) {
        this.jobId = jobId;
    }

    public Integer getJobId() {
        return jobId;
    }

    public Integer getRequestId() {
        return jobId;
    }

    public Integer getRequestCode() {
        return jobId;
    }

    public Integer getId() {
        return jobId;
    }

    public Integer getCode() {
        return jobId;
    }
}
