package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetConductorListModel;

/** Result of ConductorListRequest: one page of religious programmes with the filter options. */
public class ConductorListEvent extends ResponseEvent {
    private final GetConductorListModel model;

    public ConductorListEvent(int jobId, GetConductorListModel model) {
        super(jobId);
        this.model = model;
    }

    public GetConductorListModel getModel() {
        return model;
    }
}
