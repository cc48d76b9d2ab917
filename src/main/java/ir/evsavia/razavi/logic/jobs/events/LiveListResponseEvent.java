package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetLiveListModel;

/** Result of GetLiveListRequest: the live channels and the coming programmes. */
public class LiveListResponseEvent extends ResponseEvent {
    private final GetLiveListModel model;

    public LiveListResponseEvent(int jobId, GetLiveListModel model) {
        super(jobId);
        this.model = model;
    }

    public GetLiveListModel getModel() {
        return model;
    }
}
