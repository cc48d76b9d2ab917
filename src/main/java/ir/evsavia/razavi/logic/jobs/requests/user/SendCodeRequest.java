/*
 * Posts the phone number to the code request route. If the reply carries a result, its user id and
 * auth id go back in a SendCodeResponse; the auth id is what VerifyCodeRequest needs in the next
 * step. A reply without a result becomes an exception, not an event.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.SendCodeResponse;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.models.RequestCodeModel;
import ir.evsavia.razavi.logic.webservices.models.SendMobileNumberArgs;

/** Registration step 1: asks the server to send a verification code to the phone number. */
public class SendCodeRequest extends Job {
    public static final String ROUTE = "User/RequestCode";
    private final String phone;

    public SendCodeRequest(int jobId, String phone) {
        super(jobId);
        this.phone = phone;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        RequestCodeModel model = ApiClient.getInstance(context)
                .post(ROUTE, new SendMobileNumberArgs(phone), RequestCodeModel.class);
        RequestCodeModel.RequestCodeResult result = model.getmRequestCodeResult();
        // A missing result is taken as a refusal, and the server's own status code and message are
        // carried in a WebserviceException. Callers therefore never get a SendCodeResponse with
        // null ids.
        if (result == null) {
            throw new WebserviceException(model.getStatusCode(), model.getmMessage());
        }
        // Both ids are read from the same result object, so they always belong to one code
        // request.
        return new SendCodeResponse(getJobId(), result.getmUserId(), result.getmAuthId());
    }
}
