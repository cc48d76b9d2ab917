package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetTextModel;

/** Result of TextRequest: the HTML texts of a tag (title and content by code). */
public class HtmlContentEvent extends ResponseEvent {
    private final GetTextModel model;

    public HtmlContentEvent(int jobId, GetTextModel model) {
        super(jobId);
        this.model = model;
    }

    public GetTextModel getModel() {
        return model;
    }

    public GetTextModel getResponse() {
        return model;
    }
}
