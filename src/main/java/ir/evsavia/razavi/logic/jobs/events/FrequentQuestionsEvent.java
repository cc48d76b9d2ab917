package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetFrequentQuestion;

/** Result of GetFrequentQuestionRequest: the question categories and a page of frequent questions. */
public class FrequentQuestionsEvent extends ResponseEvent {
    private final GetFrequentQuestion model;

    public FrequentQuestionsEvent(int jobId, GetFrequentQuestion model) {
        super(jobId);
        this.model = model;
    }

    public GetFrequentQuestion getResponse() {
        return model;
    }
}
