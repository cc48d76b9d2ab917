package ir.evsavia.razavi.logic.jobs.events;

import java.util.List;

import ir.evsavia.razavi.model.Resort;

/** Result of GetResortListJob: the residences shown on the map. */
public class ResortListEvent extends JobSuccessEvent<List<Resort>> {
    public ResortListEvent(int jobId, List<Resort> result) {
        super(jobId, result);
    }

    public List<Resort> getResorts() {
        return getResult();
    }
}
