/*
 * Loads a group's member list. Run posts the stored group id wrapped in ListOfMembersArgs and
 * passes the result list from the reply, unchanged, to a ListOfMembersEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.ListOfMembersEvent;
import ir.evsavia.razavi.logic.webservices.models.GetListOfMembersModel;
import ir.evsavia.razavi.logic.webservices.models.ListOfMembersArgs;

/** Reads a group's members with their state and last location switch. */
public class ListOfMembersJob extends Job {
    public static final String ROUTE = "Group/GetListOfMembers";

    private final int groupId;

    public ListOfMembersJob(int jobId, int groupId) {
        super(jobId);
        this.groupId = groupId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetListOfMembersModel model = ApiClient.getInstance(context).post(ROUTE, new ListOfMembersArgs(groupId), GetListOfMembersModel.class);
        // Only the inner result is forwarded to the caller, and the rest of the reply model is
        // dropped.
        return new ListOfMembersEvent(getJobId(), model.getGetListOfMembersResult());
    }
}
