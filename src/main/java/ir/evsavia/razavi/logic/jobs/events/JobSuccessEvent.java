package ir.evsavia.razavi.logic.jobs.events;

/** A success event carrying the job's typed result. */
public class JobSuccessEvent<T> extends ResponseEvent {
    private final T result;

    public JobSuccessEvent(int jobId, T result) {
        super(jobId);
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
