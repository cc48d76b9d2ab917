/*
 * Fetches frequent questions. The SendFrequentQuestion given at construction is posted unchanged,
 * and the full GetFrequentQuestion reply reaches the caller in a FrequentQuestionsEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.FrequentQuestionsEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetFrequentQuestion;
import ir.evsavia.razavi.model.SendFrequentQuestion;

/** The question categories and a page of frequent questions of the chosen categories and references, matching the search. */
public class GetFrequentQuestionRequest extends Job {
    public static final String ROUTE = "Question/GetFrequentQuestions";
    /**
     * This field is stored as Object because it is only handed on to post. It is the caller's own
     * instance, not a copy, so changes made to it before run are sent.
     */
    private final Object args;

    public GetFrequentQuestionRequest(int jobId, SendFrequentQuestion question) {
        super(jobId);
        this.args = question;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetFrequentQuestion model = ApiClient.getInstance(context).post(ROUTE, args, GetFrequentQuestion.class);
        return new FrequentQuestionsEvent(getJobId(), model);
    }
}
