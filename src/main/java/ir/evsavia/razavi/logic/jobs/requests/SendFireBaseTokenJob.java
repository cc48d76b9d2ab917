/*
 * Builds the token registration from the device id, the device metadata, the token and the Android
 * client type, posts it, and only after that saves the token in preferences.
 */
package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ClientType;
import ir.evsavia.razavi.logic.webservices.models.SendFireBaseTokenToServerArgs;
import ir.evsavia.razavi.logic.webservices.models.SendFirebaseTokenToServerModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.DeviceInfo;

/**
 * Sends this device's push token to the server, and remembers it (PrefSettings.putFBToken) once
 * the server has taken it, so the same token is not sent again.
 */
public class SendFireBaseTokenJob extends Job {
    public static final String ROUTE = "User/SendFireBaseToken";
    private final String token;

    public SendFireBaseTokenJob(int jobId, String token) {
        super(jobId);
        this.token = token;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The device id and metadata are read fresh on each run rather than held in the job.
        SendFireBaseTokenToServerArgs args = new SendFireBaseTokenToServerArgs(DeviceInfo.getDeviceId(context), token,
                DeviceInfo.getMetaData(context), ClientType.ANDROID);
        ApiClient.getInstance(context).post(ROUTE, args, SendFirebaseTokenToServerModel.class);
        // This is saved after the post, so a post that throws leaves the stored token unchanged
        // and a later run sends this token again.
        PrefSettings.getInstance(context).putFBToken(token);
        return new ResponseEvent(getJobId());
    }
}
