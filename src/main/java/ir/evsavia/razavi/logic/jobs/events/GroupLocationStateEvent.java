package ir.evsavia.razavi.logic.jobs.events;

/** Result of SetGroupLocationStateJob: the id of the group whose location sharing was switched. */
public class GroupLocationStateEvent extends JobSuccessEvent<Integer> {
    public GroupLocationStateEvent(int jobId, Integer result) {
        super(jobId, result);
    }
}
