/*
 * Sets a group's meeting place and time. The constructor builds SetGroupDestinationArgs once, and
 * run posts it and returns a plain ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.group;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SetGroupDestinationArgs;
import ir.evsavia.razavi.logic.webservices.models.SetGroupDestinationModel;

/** Sets a group's meeting point and time (admin). */
public class SetGroupLocationJob extends Job {
    public static final String ROUTE = "Group/SetDestination";

    private final SetGroupDestinationArgs args;

    public SetGroupLocationJob(int jobId, int groupId, double lat, double lng, long appointmentTime) {
        super(jobId);
        // The args take longitude before latitude, the reverse of this constructor. For example,
        // lat 10.0 and lng 20.0 are passed as (20.0, 10.0).
        args = new SetGroupDestinationArgs(groupId, lng, lat, appointmentTime);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        ApiClient.getInstance(context).post(ROUTE, args, SetGroupDestinationModel.class);
        return new ResponseEvent(getJobId());
    }
}
