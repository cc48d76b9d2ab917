package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetOneQuestionModel;

/** Result of GetQuestionJob: one frequent question with its answers. */
public class QuestionResultEvent extends ResponseEvent {
    private final GetOneQuestionModel model;

    public QuestionResultEvent(int jobId, GetOneQuestionModel model) {
        super(jobId);
        this.model = model;
    }

    public GetOneQuestionModel getResponse() {
        return model;
    }
}
