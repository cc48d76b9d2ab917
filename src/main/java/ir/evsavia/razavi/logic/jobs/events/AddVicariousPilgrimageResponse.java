/*
 * Wraps the server's reply to a vicarious pilgrimage request with the job id, so that subscribers
 * can match it to their own request.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.vicariousPilgrimage.model.AddVicariousPilgrimageModel;

/** Result of AddVicariousPilgrimageRequest: the server's message about the registered request. */
public class AddVicariousPilgrimageResponse extends ResponseEvent {
    private final AddVicariousPilgrimageModel model;

    public AddVicariousPilgrimageResponse(int jobId, AddVicariousPilgrimageModel model) {
        super(jobId);
        this.model = model;
    }

    /**
     * Returns the model exactly as it was passed in, with no null check.
     */
    public AddVicariousPilgrimageModel getModel() {
        return model;
    }
}
