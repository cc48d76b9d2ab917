/*
 * Carries one competition's detail model together with the job id, so a screen can match the reply
 * to the request it queued.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionDetailModel;

/** Result of GetCulturalCompetitionDetailRequest: one competition with the user's participation. */
public class CulturalCompetitionDetailEvent extends ResponseEvent {
    private final GetCulturalCompetitionDetailModel model;

    public CulturalCompetitionDetailEvent(int jobId, GetCulturalCompetitionDetailModel model) {
        super(jobId);
        this.model = model;
    }

    /**
     * Returns the model as it was given to the constructor. It may be null if the job passed null.
     */
    public GetCulturalCompetitionDetailModel getModel() {
        return model;
    }
}
