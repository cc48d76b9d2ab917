/*
 * Builds the profile-edit body once from the given fields and posts it on each run. Success is
 * reported only by returning a bare ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.EditUserProfileArgs;
import ir.evsavia.razavi.logic.webservices.models.EditUserProfileModel;

/** Saves the signed-in user's profile: nickname, avatar URL, birth date (yyyy-MM-dd), national code, gender. */
public class SetNickNameRequest extends Job {
    public static final String ROUTE = "User/EditUserProfile";
    private final EditUserProfileArgs args;

    public SetNickNameRequest(int jobId, String nickName, String avatarUrl, String birthDate, String nationalCode, String gender) {
        super(jobId);
        // The body is fixed at construction, so every call to run sends the same values.
        this.args = new EditUserProfileArgs(nickName, avatarUrl, birthDate, nationalCode, gender);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply is parsed into EditUserProfileModel but not inspected; success means only that
        // post returned without throwing.
        ApiClient.getInstance(context).post(ROUTE, args, EditUserProfileModel.class);
        return new ResponseEvent(getJobId());
    }
}
