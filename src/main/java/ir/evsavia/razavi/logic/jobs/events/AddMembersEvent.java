package ir.evsavia.razavi.logic.jobs.events;

/** Result of AddMembersJob: the id of the group the members were added to. */
public class AddMembersEvent extends JobSuccessEvent<Integer> {
    public AddMembersEvent(int jobId, Integer result) {
        super(jobId, result);
    }
}
