package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;

/** An ErrorEvent for a reply in which the server listed its errors (each with a code). */
public class ServerErrorEvent extends ErrorEvent {
    private final ReservedModel.Error[] errors;

    public ServerErrorEvent(int jobId, Throwable throwable, Job job, ReservedModel.Error[] errors) {
        super(jobId, throwable, job);
        this.errors = errors;
    }

    public ReservedModel.Error[] getErrors() {
        return errors;
    }
}
