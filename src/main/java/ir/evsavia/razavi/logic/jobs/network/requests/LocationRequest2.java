/*
 * Fetches the guest house location in one post with no arguments and passes the whole reply model
 * to the screen inside a LocationSuccessEvent.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.LocationSuccessEvent;
import ir.evsavia.razavi.logic.webservices.models.GetMehmansaraLocationModel;

/** Asks for the guest house's location as the server keeps it. */
public class LocationRequest2 extends Job {
    public static final String ROUTE = "Mehmansara/GetLocation";

    public LocationRequest2(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // A null body is sent because the route takes no input, and the reply is handed on without
        // being unwrapped.
        GetMehmansaraLocationModel model = ApiClient.getInstance(context).post(ROUTE, null, GetMehmansaraLocationModel.class);
        return new LocationSuccessEvent(getJobId(), model);
    }
}
