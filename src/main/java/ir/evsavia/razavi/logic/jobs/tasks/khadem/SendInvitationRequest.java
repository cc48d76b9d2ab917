/*
 * Posts a SendInvitationCodeArgs made from this device's id, the khadem password and the guest's
 * phone, then signals completion with a plain ResponseEvent carrying the job id.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SendInvitationCodeArgs;
import ir.evsavia.razavi.logic.webservices.models.SendInvitiationCodeModel;
import ir.evsavia.razavi.utils.DeviceInfo;

/** A khadem sends a meal invitation (one meal token) to a mobile number. */
public class SendInvitationRequest extends Job {
    public static final String ROUTE = "Expert/SendInvitation";
    private final String phone;
    private final String password;

    public SendInvitationRequest(int jobId, String phone, String password) {
        super(jobId);
        this.phone = phone;
        this.password = password;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The last argument is null, so only the device id, password and phone are filled in; the
        // reply is parsed as SendInvitiationCodeModel and then dropped.
        SendInvitationCodeArgs args = new SendInvitationCodeArgs(DeviceInfo.getDeviceId(context), password, phone, null);
        ApiClient.getInstance(context).post(ROUTE, args, SendInvitiationCodeModel.class);
        return new ResponseEvent(getJobId());
    }
}
