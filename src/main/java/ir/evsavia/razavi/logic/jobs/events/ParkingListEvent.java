package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetParkingListModel;

/** Result of GetParkingListJob: the parkings with their free capacity. */
public class ParkingListEvent extends ResponseEvent {
    private final GetParkingListModel model;

    public ParkingListEvent(int jobId, GetParkingListModel model) {
        super(jobId);
        this.model = model;
    }

    public GetParkingListModel getModel() {
        return model;
    }
}
