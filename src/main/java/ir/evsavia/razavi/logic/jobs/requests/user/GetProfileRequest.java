package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ProfileResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.WebserviceException;
import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;

/**
 * Gets the user's profile. Right after registration it is given the new user's id and password,
 * with which it signs in first; otherwise the signed-in user's token is used.
 */
public class GetProfileRequest extends Job {
    public static final String ROUTE = "User/GetUserProfile";
    private final String userId;
    private final String password;

    public GetProfileRequest(int jobId) {
        this(jobId, null, null);
    }

    public GetProfileRequest(int jobId, String userId, String password) {
        super(jobId);
        this.userId = userId;
        this.password = password;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        ApiClient client = ApiClient.getInstance(context);
        if (userId != null) {
            client.getToken(userId, password);
        }
        GetUserProfileModel model = client.post(ROUTE, null, GetUserProfileModel.class);
        if (model.getmGetUserProfileResult() == null) {
            throw new WebserviceException(model.getStatusCode(), model.getmMessage());
        }
        return new ProfileResponse(getJobId(), model.getmGetUserProfileResult());
    }
}
