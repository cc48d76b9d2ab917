/*
 * Builds a SendInvitationCodeForArgs from the values given at construction plus this device's id,
 * posts it through ApiClient, and reports only completion through a plain ResponseEvent carrying
 * the job id.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SendInvitationCodeForArgs;
import ir.evsavia.razavi.logic.webservices.models.SendInvitiationCodeForModel;
import ir.evsavia.razavi.utils.DeviceInfo;

/** A khadem sends an organised invitation of one kind for a number of guests to a mobile number. */
public class SendInvitationForRequest extends Job {
    public static final String ROUTE = "Expert/SendInvitationFor";
    private final String phone;
    private final String password;
    private final int count;
    private final String expertId;
    private final boolean isGreen;

    public SendInvitationForRequest(int jobId, String phone, String password, int count, String expertId, boolean isGreen) {
        super(jobId);
        this.phone = phone;
        this.password = password;
        this.count = count;
        this.expertId = expertId;
        this.isGreen = isGreen;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The device id is read when the job runs, not when it is built; the sixth argument is
        // null, and count and isGreen go through unchanged.
        SendInvitationCodeForArgs args = new SendInvitationCodeForArgs(DeviceInfo.getDeviceId(context), password, phone, expertId, count, null, isGreen);
        ApiClient.getInstance(context).post(ROUTE, args, SendInvitiationCodeForModel.class);
        // The parsed reply is not carried on; a refused call reaches the caller as the exception
        // thrown from post.
        return new ResponseEvent(getJobId());
    }
}
