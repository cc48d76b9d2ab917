/*
 * Fetches one question by its id. The id is wrapped in IdArgs when the job is built, and run posts
 * it and returns the whole GetOneQuestionModel inside a QuestionResultEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.QuestionResultEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetOneQuestionModel;
import ir.evsavia.razavi.logic.webservices.models.IdArgs;

/** One frequent question with its answers, by id. */
public class GetQuestionJob extends Job {
    public static final String ROUTE = "Question/GetQuestion";
    private final Object args;

    public GetQuestionJob(int jobId, long questionId) {
        super(jobId);
        // This is the same IdArgs body the delete and seen-question jobs use; only the route
        // differs.
        this.args = new IdArgs(questionId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetOneQuestionModel model = ApiClient.getInstance(context).post(ROUTE, args, GetOneQuestionModel.class);
        return new QuestionResultEvent(getJobId(), model);
    }
}
