package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetNazrFieldModel;

/** Result of GetDevotionFieldsJob: the form fields of one nazr type. */
public class DevotionFieldsEvent extends ResponseEvent {
    private final GetNazrFieldModel data;

    public DevotionFieldsEvent(int jobId, GetNazrFieldModel data) {
        super(jobId);
        this.data = data;
    }

    public GetNazrFieldModel getData() {
        return data;
    }
}
