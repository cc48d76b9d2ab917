/*
 * Turns the typed code into an int and posts it with the auth id from the code request step. It
 * returns only the password from the reply, which GetProfileRequest can later use with the user id
 * to sign in.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.VerifyCodeResponse;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.models.AuthenticateArgs;
import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;
import ir.evsavia.razavi.utils.DigitFormatter;

/** Registration step 2: sends the code the user received; the server answers with the user's password. */
public class VerifyCodeRequest extends Job {
    public static final String ROUTE = "User/Authenticate";
    private final String code;
    private final int authId;

    public VerifyCodeRequest(int jobId, String code, int authId) {
        super(jobId);
        this.code = code;
        this.authId = authId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The text goes through DigitFormatter.normalizeDigits, then trim, then parseInt. Input
        // that is not numeric throws NumberFormatException before any request is sent. Leading
        // zeros are lost: " 0123 " is sent as 123.
        int activationCode = Integer.parseInt(DigitFormatter.normalizeDigits(code).trim());
        GetUserProfileModel model = ApiClient.getInstance(context)
                .post(ROUTE, new AuthenticateArgs(authId, activationCode), GetUserProfileModel.class);
        // A null profile result means the code was rejected, and the server's status and message
        // become a WebserviceException.
        if (model.getmGetUserProfileResult() == null) {
            throw new WebserviceException(model.getStatusCode(), model.getmMessage());
        }
        // Of the profile result, only the password is kept; the rest of the reply is dropped.
        return new VerifyCodeResponse(getJobId(), model.getmGetUserProfileResult().getPassword());
    }
}
