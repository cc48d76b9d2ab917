package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetPilgrimageIntentModel;

/** Result of GetPilgrimageIntentRequest: the intentions a vicarious pilgrimage can be made with. */
public class PilgrimageIntentResponse extends ResponseEvent {
    private final GetPilgrimageIntentModel model;

    public PilgrimageIntentResponse(int jobId, GetPilgrimageIntentModel model) {
        super(jobId);
        this.model = model;
    }

    public GetPilgrimageIntentModel getModel() {
        return model;
    }
}
