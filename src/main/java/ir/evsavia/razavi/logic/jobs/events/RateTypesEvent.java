package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.RateTypeResult;

/** Result of GetRateTypesRequest: every action that earns points, with its points. */
public class RateTypesEvent extends ResponseEvent {
    private final RateTypeResult[] rateTypeResults;

    public RateTypesEvent(int jobId, RateTypeResult[] rateTypeResults) {
        super(jobId);
        this.rateTypeResults = rateTypeResults;
    }

    public RateTypeResult[] getRateTypeResults() {
        return rateTypeResults;
    }
}
