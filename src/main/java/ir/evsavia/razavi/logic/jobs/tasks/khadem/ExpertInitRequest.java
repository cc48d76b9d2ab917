/*
 * Sends this device's id with the khadem password to the expert init route. It returns only the
 * inner init result in an ExpertInitEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.ExpertInitEvent;
import ir.evsavia.razavi.logic.webservices.models.ExpertAuthenticationArgs;
import ir.evsavia.razavi.logic.webservices.models.ExpertInitModel;
import ir.evsavia.razavi.utils.DeviceInfo;

/** Signs a khadem in with his password: whether he is active or locked, and what he may do. */
public class ExpertInitRequest extends Job {
    public static final String ROUTE = "Expert/Init";
    private final String password;

    public ExpertInitRequest(int jobId, String password) {
        super(jobId);
        this.password = password;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The device id is taken on each run, so the server ties the password to the device it is
        // sent from.
        ExpertAuthenticationArgs args = new ExpertAuthenticationArgs(DeviceInfo.getDeviceId(context), password);
        ExpertInitModel model = ApiClient.getInstance(context).post(ROUTE, args, ExpertInitModel.class);
        // Only getExpertInitResult is passed on; if the reply has none, the event carries null.
        return new ExpertInitEvent(getJobId(), model.getExpertInitResult());
    }
}
