/*
 * Wraps the start-up data reply with the id of the job that fetched it, so a screen can match the
 * reply by id and read it.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetInitServiceModel;

/** Result of InitServiceRequest: the server's start-up data. */
public class ServiceResponseEvent extends ResponseEvent {
    private final GetInitServiceModel response;

    public ServiceResponseEvent(int jobId, GetInitServiceModel response) {
        super(jobId);
        this.response = response;
    }

    public GetInitServiceModel getResponse() {
        return response;
    }
}
