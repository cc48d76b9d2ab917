/*
 * Makes the start-up service call. Each time run executes, the splash flag and device id kept from
 * construction are copied into a fresh InitServiceArgs and posted. The full GetInitServiceModel is
 * then returned in a ServiceResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.services;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ServiceResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetInitServiceModel;
import ir.evsavia.razavi.logic.webservices.models.InitServiceArgs;

/** The app's start-up call (splash): sends the device and gets the server's start-up data. */
public class InitServiceRequest extends Job {
    public static final String ROUTE = "Service/InitService";
    private final boolean isSplash;
    private final String deviceId;

    public InitServiceRequest(int jobId, boolean isSplash, String deviceId) {
        super(jobId);
        this.isSplash = isSplash;
        this.deviceId = deviceId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The args are built inside run rather than in the constructor, so each run sends a new
        // object holding the same values.
        InitServiceArgs args = new InitServiceArgs();
        args.setSplash(isSplash);
        args.setDeviceId(deviceId);
        GetInitServiceModel model = ApiClient.getInstance(context).post(ROUTE, args, GetInitServiceModel.class);
        return new ServiceResponseEvent(getJobId(), model);
    }
}
