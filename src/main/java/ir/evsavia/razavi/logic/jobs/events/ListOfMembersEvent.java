/*
 * Stores the members array in JobSuccessEvent, and getResult returns it. The array is kept as
 * passed, with no null check.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetListOfMembersModel;

/** Result of ListOfMembersJob: a group's members. */
public class ListOfMembersEvent extends JobSuccessEvent<GetListOfMembersModel.GetListOfMembersResult[]> {
    public ListOfMembersEvent(int jobId, GetListOfMembersModel.GetListOfMembersResult[] result) {
        super(jobId, result);
    }
}
