/*
 * Creates a group with its meeting point and first members. Every field is packed into one
 * CreateGroupWithMembersArgs at construction. Run posts it and returns a CreateGroupEvent holding
 * the new group's id taken from the reply.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;

import java.util.Map;

import ir.evsavia.razavi.logic.jobs.events.CreateGroupEvent;
import ir.evsavia.razavi.logic.webservices.models.CreateGroupWithMembersArgs;
import ir.evsavia.razavi.logic.webservices.models.CreateGroupWithMembersModel;

/** Creates a group with its meeting point and invites the chosen contacts. */
public class CreateGroupJob extends Job {
    public static final String ROUTE = "Group/CreateGroupWithMembers";

    private final CreateGroupWithMembersArgs args;

    public CreateGroupJob(int jobId, String name, double lat, double lng, long destinationTime, String imageUrl, Map<String, String> numberToName) {
        super(jobId);
        args = new CreateGroupWithMembersArgs(name, lat, lng, destinationTime, imageUrl, numberToName);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        CreateGroupWithMembersModel model = ApiClient.getInstance(context).post(ROUTE, args, CreateGroupWithMembersModel.class);
        // The id is read from the nested result object and converted to long. If that result
        // object is null, this line throws NullPointerException instead of returning an event.
        return new CreateGroupEvent(getJobId(), (long) model.getCreateGroupWithMembersResult().getGroupId());
    }
}
