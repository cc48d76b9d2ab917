package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionModel;

/** Result of GetCulturalCompetitionsJob: a page of all competitions and the special ones. */
public class CulturalCompetitionListEvent extends ResponseEvent {
    private final GetCulturalCompetitionModel model;

    public CulturalCompetitionListEvent(int jobId, GetCulturalCompetitionModel model) {
        super(jobId);
        this.model = model;
    }

    public GetCulturalCompetitionModel getResult() {
        return model;
    }
}
