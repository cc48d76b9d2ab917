package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.NazrTypeResponseModel;

/** Result of GetNazrTypesJob: the nazr types under one parent (none: the parent is a leaf with a form). */
public class NazrTypesEvent extends ResponseEvent {
    private final NazrTypeResponseModel data;

    public NazrTypesEvent(int jobId, NazrTypeResponseModel data) {
        super(jobId);
        this.data = data;
    }

    public NazrTypeResponseModel getData() {
        return data;
    }

    public NazrTypeResponseModel getResult() {
        return data;
    }
}
