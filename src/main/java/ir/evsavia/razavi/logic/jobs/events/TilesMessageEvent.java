package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetTilesMessageModel;

/** Result of TileMessageJob: the messages the server has for one screen (tile). */
public class TilesMessageEvent extends ResponseEvent {
    private final GetTilesMessageModel.GetTilesMessageResult[] results;

    public TilesMessageEvent(int jobId, GetTilesMessageModel.GetTilesMessageResult[] results) {
        super(jobId);
        this.results = results;
    }

    public GetTilesMessageModel.GetTilesMessageResult[] getResults() {
        return results;
    }
}
