/*
 * Turns a whole group on or off. Run posts the stored group id with the flag in GroupStateArgs and
 * returns a plain ResponseEvent, so the caller is not told which group changed.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GroupStateArgs;
import ir.evsavia.razavi.logic.webservices.models.SetGroupStatusModel;

/** Turns a whole group on or off (admin). */
public class SetGroupStateJob extends Job {
    public static final String ROUTE = "Group/SetGroupState";

    private final int groupId;
    private final boolean enable;

    public SetGroupStateJob(int jobId, int groupId, boolean enable) {
        super(jobId);
        this.groupId = groupId;
        this.enable = enable;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The flag is sent as 1 for true and 0 for false, and the SetGroupStatusModel reply is not
        // read.
        ApiClient.getInstance(context).post(ROUTE, new GroupStateArgs(groupId, enable ? 1 : 0), SetGroupStatusModel.class);
        return new ResponseEvent(getJobId());
    }
}
