/*
 * Marks a question's answer as seen. The question id is wrapped in IdArgs at construction, and run
 * posts it to the set-seen route and returns a plain ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.IdArgs;
import ir.evsavia.razavi.logic.webservices.models.Model;

/** Marks the answer of one of the signed-in user's questions as seen. */
public class SeenQuestionRequest extends Job {
    public static final String ROUTE = "Question/SetQuestionSeen";
    private final Object args;

    public SeenQuestionRequest(int jobId, long questionId) {
        super(jobId);
        this.args = new IdArgs(questionId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The Model reply is stored in a local variable but never read.
        Model model = ApiClient.getInstance(context).post(ROUTE, args, Model.class);
        return new ResponseEvent(getJobId());
    }
}
