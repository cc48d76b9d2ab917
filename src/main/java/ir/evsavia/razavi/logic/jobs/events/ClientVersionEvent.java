package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.NewClientVersionModel;

/** Result of ClientVersionJob: the newest client version the server offers. */
public class ClientVersionEvent extends ResponseEvent {
    private final NewClientVersionModel response;

    public ClientVersionEvent(int jobId, NewClientVersionModel response) {
        super(jobId);
        this.response = response;
    }

    public NewClientVersionModel getResponse() {
        return response;
    }
}
