package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.education.models.GetEducationModel;

/** Result of GetEducationJob: a page of education contents and the channels. */
public class GetEducationResult extends ResponseEvent {
    private final GetEducationModel model;

    public GetEducationResult(int jobId, GetEducationModel model) {
        super(jobId);
        this.model = model;
    }

    public GetEducationModel getModel() {
        return model;
    }
}
