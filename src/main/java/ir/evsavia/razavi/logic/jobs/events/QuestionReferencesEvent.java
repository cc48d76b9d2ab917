package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetQuestionReferencesModel;

/** Result of GetReferencesJob: the references (marja) a question can be put to. */
public class QuestionReferencesEvent extends ResponseEvent {
    private final GetQuestionReferencesModel model;

    public QuestionReferencesEvent(int jobId, GetQuestionReferencesModel model) {
        super(jobId);
        this.model = model;
    }

    public GetQuestionReferencesModel getResponse() {
        return model;
    }
}
