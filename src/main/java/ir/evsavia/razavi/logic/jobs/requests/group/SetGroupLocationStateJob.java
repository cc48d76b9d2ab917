/*
 * Switches the user's location sharing on or off for one group. Run sends the group id with the
 * on/off flag encoded as an integer, then returns a GroupLocationStateEvent that names the group,
 * so listeners know which group changed.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.GroupLocationStateEvent;
import ir.evsavia.razavi.logic.webservices.models.EditMemberStateInGroupModel;
import ir.evsavia.razavi.logic.webservices.models.MemberStateInGroupArgs;

/** Turns sharing the user's location with a group on or off. */
public class SetGroupLocationStateJob extends Job {
    public static final String ROUTE = "Group/SetMemberState";

    private final int groupId;
    private final boolean enable;

    public SetGroupLocationStateJob(int jobId, int groupId, boolean enable) {
        super(jobId);
        this.groupId = groupId;
        this.enable = enable;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The flag is encoded as 1 for enable and 0 for disable.
        ApiClient.getInstance(context).post(ROUTE, new MemberStateInGroupArgs(groupId, enable ? 1 : 0), EditMemberStateInGroupModel.class);
        return new GroupLocationStateEvent(getJobId(), groupId);
    }

    /**
     * Lets code that holds the job itself learn which group it targets.
     */
    public int getGroupId() {
        return groupId;
    }
}
