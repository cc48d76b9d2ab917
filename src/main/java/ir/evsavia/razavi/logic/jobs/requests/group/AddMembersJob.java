/*
 * Invites phone numbers to a group. The constructor copies the phone-to-name map. Run turns each
 * entry into an AddMemberToGroupArgs, posts the array with the numeric group id, and returns an
 * AddMembersEvent for that group.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;

import java.util.HashMap;
import java.util.Map;

import ir.evsavia.razavi.logic.jobs.events.AddMembersEvent;
import ir.evsavia.razavi.logic.webservices.models.AddMemberToGroupArgs;
import ir.evsavia.razavi.logic.webservices.models.AddMemberToGroupsModel;
import ir.evsavia.razavi.logic.webservices.models.AddMembersToGroupArgs;

/** Invites phone numbers (with the names the user gave them) to a group. */
public class AddMembersJob extends Job {
    public static final String ROUTE = "Group/AddMembers";

    private final String groupId;
    private final Map<String, String> phoneToName;

    public AddMembersJob(int jobId, String groupId, Map<String, String> phoneToName) {
        super(jobId);
        this.groupId = groupId;
        // A copy is taken so that later changes to the caller's map do not alter what run sends.
        this.phoneToName = new HashMap<>(phoneToName);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The array is sized to the map, and the members follow the HashMap's iteration order, not
        // the order of the caller's map.
        AddMemberToGroupArgs[] members = new AddMemberToGroupArgs[phoneToName.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : phoneToName.entrySet()) {
            members[i++] = new AddMemberToGroupArgs(entry.getKey(), entry.getValue());
        }
        // The id arrives as a String and is parsed here. A non-numeric id such as "g1" makes run
        // throw NumberFormatException before any request is sent.
        int id = Integer.parseInt(groupId);
        ApiClient.getInstance(context).post(ROUTE, new AddMembersToGroupArgs(members, id), AddMemberToGroupsModel.class);
        return new AddMembersEvent(getJobId(), id);
    }
}
