/*
 * Posts an empty time request and returns the server's current time, unwrapped from the reply, in
 * a ServerTimeEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.api;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServerTimeEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetTimeArgs;
import ir.evsavia.razavi.logic.webservices.models.GetTimeModel;

/** Reads the server's clock so the app can warn about a wrong device time. */
public class ServerTimeJob extends Job {
    public static final String ROUTE = "Time/GetCurrentTime";

    public ServerTimeJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetTimeModel model = ApiClient.getInstance(context).post(ROUTE, new GetTimeArgs(), GetTimeModel.class);
        // Only the inner result is passed on, and comparing it with the device clock is left to
        // whoever handles the event.
        return new ServerTimeEvent(getJobId(), model.getResult());
    }
}
