/*
 * Submits a new question. When run executes, the ReligiousQuestion given at construction is posted
 * as the body, and a plain ResponseEvent with the job id reports completion.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.ReligiousQuestion;

/** Sends the signed-in user's new question (title, text, category, reference, age, city, sex). */
public class SendQuestionJob extends Job {
    public static final String ROUTE = "Question/SendQuestion";
    /**
     * This field holds the caller's own instance, not a copy, so any edits made to it before run
     * are what get sent.
     */
    private final Object args;

    public SendQuestionJob(int jobId, ReligiousQuestion question) {
        super(jobId);
        this.args = question;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        Model model = ApiClient.getInstance(context).post(ROUTE, args, Model.class);
        return new ResponseEvent(getJobId());
    }
}
