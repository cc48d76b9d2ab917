package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.SendQuizAnswerModel;

/** Result of SendQuizAnswerJob: the server's verdict on a competition answer sheet. */
public class QuizAnswerResponseEvent extends ResponseEvent {
    private final SendQuizAnswerModel response;

    public QuizAnswerResponseEvent(int jobId, SendQuizAnswerModel response) {
        super(jobId);
        this.response = response;
    }

    public SendQuizAnswerModel getResponse() {
        return response;
    }
}
