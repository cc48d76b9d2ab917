/*
 * Posts an empty body to the quiz profile route and returns the parsed GetQuizeProfile in a
 * QuizProfileEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.competitions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.QuizProfileEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetQuizeProfile;

/** The competitions the signed-in user took part in. */
public class GetQuizeProfileRequest extends Job {
    public static final String ROUTE = "Quiz/GetQuizProfile";
    private final Object args;

    public GetQuizeProfileRequest(int jobId) {
        super(jobId);
        // A bare Object is sent as the body, where some other jobs pass null instead.
        this.args = new Object();
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply is passed on unchanged.
        GetQuizeProfile model = ApiClient.getInstance(context).post(ROUTE, args, GetQuizeProfile.class);
        return new QuizProfileEvent(getJobId(), model);
    }
}
