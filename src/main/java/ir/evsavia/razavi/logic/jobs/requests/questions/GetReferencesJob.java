/*
 * Fetches the list of question references. Run posts an empty body and passes the whole
 * GetQuestionReferencesModel to a QuestionReferencesEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.QuestionReferencesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetQuestionReferencesModel;

/** The references (marja) a question can be put to. */
public class GetReferencesJob extends Job {
    public static final String ROUTE = "Question/GetReferences";
    private final Object args;

    public GetReferencesJob(int jobId) {
        super(jobId);
        // A bare Object has no fields, so the request carries no parameters but still sends a
        // non-null body, unlike the resort-list job, which passes null.
        this.args = new Object();
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetQuestionReferencesModel model = ApiClient.getInstance(context).post(ROUTE, args, GetQuestionReferencesModel.class);
        return new QuestionReferencesEvent(getJobId(), model);
    }
}
