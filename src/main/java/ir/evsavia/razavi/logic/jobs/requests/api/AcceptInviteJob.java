/*
 * Posts the group id with the user's answer and returns a bare success event; accepting and
 * declining use the same route.
 */
package ir.evsavia.razavi.logic.jobs.requests.api;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.AcceptGroupInvitationArgs;
import ir.evsavia.razavi.logic.webservices.models.AcceptGroupInvitationModel;

/** Joins a group the user was invited to (accept) or turns the invitation down. */
public class AcceptInviteJob extends Job {
    public static final String ROUTE = "Group/AcceptInvitation";

    private final int groupId;
    /**
     * true to join the group, false to turn the invitation down.
     */
    private final boolean accept;

    public AcceptInviteJob(int jobId, int groupId, boolean accept) {
        super(jobId);
        this.groupId = groupId;
        this.accept = accept;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The boolean goes over the wire as a number: true sends 1 and false sends 0.
        ApiClient.getInstance(context).post(ROUTE, new AcceptGroupInvitationArgs(groupId, accept ? 1 : 0), AcceptGroupInvitationModel.class);
        return new ResponseEvent(getJobId());
    }
}
