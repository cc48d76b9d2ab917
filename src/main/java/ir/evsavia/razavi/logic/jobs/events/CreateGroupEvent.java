package ir.evsavia.razavi.logic.jobs.events;

/** Result of CreateGroupJob: the new group id. */
public class CreateGroupEvent extends JobSuccessEvent<Long> {
    public CreateGroupEvent(int jobId, Long result) {
        super(jobId, result);
    }
}
