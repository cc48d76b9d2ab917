/*
 * Deletes a question. The question id is wrapped in IdArgs at construction, and run posts it to
 * the delete route and returns a plain ResponseEvent with the job id.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.IdArgs;
import ir.evsavia.razavi.logic.webservices.models.Model;

/** Deletes one of the signed-in user's questions. */
public class DeleteQuestionRequest extends Job {
    public static final String ROUTE = "Question/DeleteQuestion";
    private final Object args;

    public DeleteQuestionRequest(int jobId, long questionId) {
        super(jobId);
        this.args = new IdArgs(questionId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The local model is never read, so only an exception from post signals failure.
        Model model = ApiClient.getInstance(context).post(ROUTE, args, Model.class);
        return new ResponseEvent(getJobId());
    }
}
