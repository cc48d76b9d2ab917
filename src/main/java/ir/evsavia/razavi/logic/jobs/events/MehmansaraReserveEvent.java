/*
 * Pairs the reserve model returned by the server with the job id that the screens switch on.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveModel;

/** Result of ReserveRequest: the reserve made. */
public class MehmansaraReserveEvent extends ResponseEvent {
    private final MehmansaraReserveModel result;

    public MehmansaraReserveEvent(int jobId, MehmansaraReserveModel result) {
        super(jobId);
        this.result = result;
    }

    /**
     * Returns the model as it was passed in.
     */
    public MehmansaraReserveModel getResult() {
        return result;
    }
}
