/*
 * Edits a group in one request. The name, picture URL, removed member ids and new phone-to-name
 * entries are bundled into EditGroupArgs at construction. Run then posts them and returns a plain
 * ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;

import java.util.Map;

import ir.evsavia.razavi.logic.webservices.models.EditGroupArgs;
import ir.evsavia.razavi.logic.webservices.models.EditGroupModel;

/** Renames a group, changes its picture, removes members and invites new ones. */
public class EditGroupJob extends Job {
    public static final String ROUTE = "Group/EditGroup";

    private final EditGroupArgs args;

    public EditGroupJob(int jobId, int groupId, String name, String imageUrl, int[] removedMemberIds, Map<String, String> newMembers) {
        super(jobId);
        // EditGroupArgs takes the group id last, unlike the argument order of this constructor.
        args = new EditGroupArgs(name, imageUrl, removedMemberIds, newMembers, groupId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        ApiClient.getInstance(context).post(ROUTE, args, EditGroupModel.class);
        return new ResponseEvent(getJobId());
    }
}
