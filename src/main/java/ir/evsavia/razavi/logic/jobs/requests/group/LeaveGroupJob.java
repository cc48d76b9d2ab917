/*
 * Removes the user from a group. When run is called, the group id stored at construction is posted
 * in LeaveGroupArgs, and a plain ResponseEvent with the job id is returned.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.LeaveGroupArgs;
import ir.evsavia.razavi.logic.webservices.models.LeaveMemberFromGroupModel;

/** Takes the user out of a group. */
public class LeaveGroupJob extends Job {
    public static final String ROUTE = "Group/LeaveGroup";

    private final int groupId;

    public LeaveGroupJob(int jobId, int groupId) {
        super(jobId);
        this.groupId = groupId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The LeaveMemberFromGroupModel reply is parsed and then ignored.
        ApiClient.getInstance(context).post(ROUTE, new LeaveGroupArgs(groupId), LeaveMemberFromGroupModel.class);
        return new ResponseEvent(getJobId());
    }
}
