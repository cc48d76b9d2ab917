/*
 * Posts the given answer sheet to the quiz answer route and returns the parsed SendQuizAnswerModel
 * in a QuizAnswerResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.competition;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.QuizAnswerResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SendQuizAnswerModel;
import ir.evsavia.razavi.view.culturalCompetitions.models.AnswerQuizList;

/** Sends the signed-in user's answer sheet of a competition. */
public class SendQuizAnswerJob extends Job {
    public static final String ROUTE = "Quiz/SendQuizAnswer";
    /**
     * The field is typed Object, but the only constructor stores an AnswerQuizList, and that
     * object is what gets serialized.
     */
    private final Object args;

    public SendQuizAnswerJob(int jobId, AnswerQuizList answers) {
        super(jobId);
        this.args = answers;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply is not checked here; the event carries it as received.
        SendQuizAnswerModel model = ApiClient.getInstance(context).post(ROUTE, args, SendQuizAnswerModel.class);
        return new QuizAnswerResponseEvent(getJobId(), model);
    }
}
