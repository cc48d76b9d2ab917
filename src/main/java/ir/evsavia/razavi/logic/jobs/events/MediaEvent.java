package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetMediaModel;

/** Result of MediaRequest: the media (images, videos) of one type and tag, each with its code. */
public class MediaEvent extends ResponseEvent {
    private final GetMediaModel model;

    public MediaEvent(int jobId, GetMediaModel model) {
        super(jobId);
        this.model = model;
    }

    public GetMediaModel getModel() {
        return model;
    }
}
