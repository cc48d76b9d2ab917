package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.ContentVideoModel;

/** Result of ContentVideoJob: one video with its related videos. */
public class ContentVideoEvent extends ResponseEvent {
    private final ContentVideoModel model;

    public ContentVideoEvent(int jobId, ContentVideoModel model) {
        super(jobId);
        this.model = model;
    }

    public ContentVideoModel getContentVideoModel() {
        return model;
    }
}
