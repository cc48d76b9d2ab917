package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.MSStateModel;

/** Result of CheckIdentityRequest: the reserves and tokens of a user (by mobile) or of a national code. */
public class CheckUserEvent extends ResponseEvent {
    private final MSStateModel result;

    public CheckUserEvent(int jobId, MSStateModel result) {
        super(jobId);
        this.result = result;
    }

    public MSStateModel getResult() {
        return result;
    }
}
