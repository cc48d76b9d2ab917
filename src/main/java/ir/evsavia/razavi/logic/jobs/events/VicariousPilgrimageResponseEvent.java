package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimageModel;

/** Result of GetVicariousPilgrimageJob: a page of the user's vicarious pilgrimage requests. */
public class VicariousPilgrimageResponseEvent extends ResponseEvent {
    private final GetVicariousPilgrimageModel model;

    public VicariousPilgrimageResponseEvent(int jobId, GetVicariousPilgrimageModel model) {
        super(jobId);
        this.model = model;
    }

    public GetVicariousPilgrimageModel getModel() {
        return model;
    }
}
