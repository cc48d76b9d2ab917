package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.ExpertInitModel;

/** Result of ExpertInitRequest: whether the khadem is active or locked, and what he may do. */
public class ExpertInitEvent extends ResponseEvent {
    private final ExpertInitModel.ExpertInitResult result;

    public ExpertInitEvent(int jobId, ExpertInitModel.ExpertInitResult result) {
        super(jobId);
        this.result = result;
    }

    public ExpertInitModel.ExpertInitResult getResult() {
        return result;
    }
}
