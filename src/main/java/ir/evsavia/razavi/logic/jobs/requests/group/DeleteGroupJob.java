/*
 * Deletes a group. When run executes, the group id kept from construction is wrapped in
 * DeleteGroupArgs and posted, and a plain ResponseEvent with the job id is returned.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.DeleteGroupArgs;
import ir.evsavia.razavi.logic.webservices.models.DeleteGroupModel;

/** Deletes a group the user administers. */
public class DeleteGroupJob extends Job {
    public static final String ROUTE = "Group/DeleteGroup";

    private final int groupId;

    public DeleteGroupJob(int jobId, int groupId) {
        super(jobId);
        this.groupId = groupId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The DeleteGroupModel reply is parsed but never read, so failure shows only as an
        // exception from post.
        ApiClient.getInstance(context).post(ROUTE, new DeleteGroupArgs(groupId), DeleteGroupModel.class);
        return new ResponseEvent(getJobId());
    }
}
