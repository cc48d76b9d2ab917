/*
 * Builds the identity check body from this device's id, the khadem password, the looked-up value
 * and the identity type. It posts the body to the identity check route and returns the parsed
 * model in a CheckUserEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.CheckUserEvent;
import ir.evsavia.razavi.logic.webservices.models.MSStateArgs;
import ir.evsavia.razavi.logic.webservices.models.MSStateModel;
import ir.evsavia.razavi.logic.webservices.types.IdentityType;
import ir.evsavia.razavi.utils.DeviceInfo;

/** A khadem looks up the reserves and tokens of a user (by mobile number) or of a national code. */
public class CheckIdentityRequest extends Job {
    public static final String ROUTE = "Expert/CheckIdentity";
    private final String password;
    private final String value;
    private final IdentityType type;

    public CheckIdentityRequest(int jobId, String password, String value, IdentityType type) {
        super(jobId);
        this.password = password;
        this.value = value;
        this.type = type;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The identity type is sent as its ordinal, so the declared order of the IdentityType
        // constants is part of the request. Reordering them would change what the server receives.
        // The device id is read from DeviceInfo on every run.
        MSStateArgs args = new MSStateArgs(DeviceInfo.getDeviceId(context), password, value, type.ordinal());
        // The model goes to the event without checks.
        MSStateModel model = ApiClient.getInstance(context).post(ROUTE, args, MSStateModel.class);
        return new CheckUserEvent(getJobId(), model);
    }
}
