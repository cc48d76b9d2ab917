/*
 * Fetches one page of the user's groups. Run turns the page index and page size into two numbers,
 * posts them, and hands the list from the reply to a GroupListEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.GroupListEvent;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsArgs;
import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;

/** Lists a page of the groups the user is a member of or invited to. */
public class GetGroupsJob extends Job {
    public static final String ROUTE = "Group/GetGroups";

    private final int pageIndex;
    private final int pageSize;

    public GetGroupsJob(int jobId, int pageIndex, int pageSize) {
        super(jobId);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The first value sent is pageIndex * pageSize. For example, page 2 with size 20 sends 40
        // and 20, and page 0 always starts at 0.
        GetGroupsListModel model = ApiClient.getInstance(context).post(ROUTE, new GetGroupsArgs(pageIndex * pageSize, pageSize), GetGroupsListModel.class);
        return new GroupListEvent(getJobId(), model.getmGetGroupsListResult());
    }
}
