package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;

/** Result of GetGroupsJob: the groups the user belongs to or is invited to. */
public class GroupListEvent extends JobSuccessEvent<GetGroupsListModel.GetGroupsListResult[]> {
    public GroupListEvent(int jobId, GetGroupsListModel.GetGroupsListResult[] result) {
        super(jobId, result);
    }
}
