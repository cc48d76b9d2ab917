/*
 * Posts the fake-location flag to the fake GPS route and reports completion with a bare
 * ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.UpdateToFakeGPSListArgs;
import ir.evsavia.razavi.logic.webservices.models.UpdateToFakeGPSListModel;

/** Tells the server that the user's device gives fake (mock) GPS fixes. */
public class UpdateToFakeGpsListJob extends Job {
    public static final String ROUTE = "User/UpdateToFakeGPSList";

    /**
     * The flag is sent exactly as given, whether true or false, so the same job can also report
     * that the device is not faking.
     */
    private final boolean fakeLocation;

    public UpdateToFakeGpsListJob(int jobId, boolean fakeLocation) {
        super(jobId);
        this.fakeLocation = fakeLocation;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The parsed reply is discarded; only an exception from post counts as failure.
        ApiClient.getInstance(context).post(ROUTE, new UpdateToFakeGPSListArgs(fakeLocation), UpdateToFakeGPSListModel.class);
        return new ResponseEvent(getJobId());
    }
}
