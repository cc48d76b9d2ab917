/*
 * Posts an ExpertAuthenticationArgs holding only this device's id and answers with a plain
 * ResponseEvent, so a listener learns only that the call finished.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.ExpertAuthenticationArgs;
import ir.evsavia.razavi.logic.webservices.models.SendKhademWrongPasswordModel;
import ir.evsavia.razavi.utils.DeviceInfo;

/** Tells the server that a wrong khadem password was typed on this device (the password itself is not sent). */
public class SendKhademWrongPasswordJob extends Job {
    public static final String ROUTE = "Expert/SendWrongPassword";

    public SendKhademWrongPasswordJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Null takes the place of the second argument; the job has no fields, so nothing typed by
        // the user goes into the request.
        ExpertAuthenticationArgs args = new ExpertAuthenticationArgs(DeviceInfo.getDeviceId(context), null);
        ApiClient.getInstance(context).post(ROUTE, args, SendKhademWrongPasswordModel.class);
        return new ResponseEvent(getJobId());
    }
}
