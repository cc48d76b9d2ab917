/*
 * Sends the khadem password and the scanned code, with this device's id, to the server and hands
 * only the token-info part of the reply on in a TokenInfoEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.TokenInfoEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.TokenInfoArgs;
import ir.evsavia.razavi.logic.webservices.models.TokenInfoModel;
import ir.evsavia.razavi.utils.DeviceInfo;

/** A khadem reads a scanned guest-house invitation code: its settings and what he may change. */
public class TokenInfoRequest extends Job {
    public static final String ROUTE = "Expert/GetTokenInfo";
    private final String password;
    private final String code;

    public TokenInfoRequest(int jobId, String password, String code) {
        super(jobId);
        this.password = password;
        this.code = code;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        TokenInfoArgs args = new TokenInfoArgs(DeviceInfo.getDeviceId(context), password, code);
        TokenInfoModel model = ApiClient.getInstance(context).post(ROUTE, args, TokenInfoModel.class);
        // Only getTokenInfoResult() is passed on; TokenUpdateRequest returns the same event type,
        // so one listener can show the result of either job.
        return new TokenInfoEvent(getJobId(), model.getTokenInfoResult());
    }
}
