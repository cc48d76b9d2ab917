package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetNazrHistoryModel;

/** Result of NazrHistoryJob: a page of the user's nazr requests with their payment state. */
public class NazrHistoryResponseEvent extends ResponseEvent {
    private final GetNazrHistoryModel model;

    public NazrHistoryResponseEvent(int jobId, GetNazrHistoryModel model) {
        super(jobId);
        this.model = model;
    }

    public GetNazrHistoryModel getModel() {
        return model;
    }
}
