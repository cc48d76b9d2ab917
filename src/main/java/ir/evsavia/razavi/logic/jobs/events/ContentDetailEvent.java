package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.education.models.EducationGetOneModel;

/** Result of ContentDetailRequest: one education content with its related contents. */
public class ContentDetailEvent extends ResponseEvent {
    private final EducationGetOneModel model;

    public ContentDetailEvent(int jobId, EducationGetOneModel model) {
        super(jobId);
        this.model = model;
    }

    public EducationGetOneModel getModel() {
        return model;
    }
}
