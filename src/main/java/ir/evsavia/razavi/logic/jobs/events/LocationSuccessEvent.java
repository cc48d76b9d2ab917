package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetMehmansaraLocationModel;

/** Result of LocationRequest2: the guest house's location as the server keeps it. */
public class LocationSuccessEvent extends ResponseEvent {
    private final GetMehmansaraLocationModel result;

    public LocationSuccessEvent(int jobId, GetMehmansaraLocationModel result) {
        super(jobId);
        this.result = result;
    }

    public GetMehmansaraLocationModel getResult() {
        return result;
    }

    public GetMehmansaraLocationModel getResponse() {
        return result;
    }
}
