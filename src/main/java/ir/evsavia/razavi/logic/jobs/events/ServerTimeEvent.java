package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetTimeModel;

/** Result of ServerTimeJob: the server's clock, to check the device's. */
public class ServerTimeEvent extends ResponseEvent {
    private final GetTimeModel.ServerCurrentTime response;

    public ServerTimeEvent(int jobId, GetTimeModel.ServerCurrentTime response) {
        super(jobId);
        this.response = response;
    }

    public GetTimeModel.ServerCurrentTime getResponse() {
        return response;
    }
}
