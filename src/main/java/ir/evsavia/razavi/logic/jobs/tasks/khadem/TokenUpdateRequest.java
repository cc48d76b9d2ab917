/*
 * Posts a TokenUpdateArgs built from the password, the code, the chosen settings and this device's
 * id, and answers with a TokenInfoEvent holding the code's settings as the server now reports
 * them.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.TokenInfoEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.TokenInfoModel;
import ir.evsavia.razavi.logic.webservices.models.TokenUpdateArgs;
import ir.evsavia.razavi.utils.DeviceInfo;

/** A khadem enables a guest-house invitation code with the settings he chose; answers the code's new settings. */
public class TokenUpdateRequest extends Job {
    public static final String ROUTE = "Expert/UpdateToken";
    private final String password;
    private final String code;
    /**
     * The settings to apply, handed to TokenUpdateArgs when the job runs.
     */
    private final TokenUpdateArgs.Data data;

    public TokenUpdateRequest(int jobId, String password, String code, TokenUpdateArgs.Data data) {
        super(jobId);
        this.password = password;
        this.code = code;
        this.data = data;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        TokenUpdateArgs args = new TokenUpdateArgs(DeviceInfo.getDeviceId(context), password, code, data);
        // The reply has the same shape as a GetTokenInfo reply, so it is read as TokenInfoModel.
        TokenInfoModel model = ApiClient.getInstance(context).post(ROUTE, args, TokenInfoModel.class);
        return new TokenInfoEvent(getJobId(), model.getTokenInfoResult());
    }
}
