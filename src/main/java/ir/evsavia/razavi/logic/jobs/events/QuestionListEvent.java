package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetQuestionListModel;

/** Result of GetQuestionListRequest: a page of the signed-in user's religious questions. */
public class QuestionListEvent extends ResponseEvent {
    private final GetQuestionListModel model;

    public QuestionListEvent(int jobId, GetQuestionListModel model) {
        super(jobId);
        this.model = model;
    }

    public GetQuestionListModel getModel() {
        return model;
    }
}
