/*
 * Carries one page of special competitions back to the screen that asked, tagged with the
 * requesting job's id; the model is kept as given and returned as is.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionSpacialModel;

/** Result of ListRequestTask: a page of the special competitions. */
public class SpecialCompetitionsEvent extends ResponseEvent {
    private final GetCulturalCompetitionSpacialModel model;

    public SpecialCompetitionsEvent(int jobId, GetCulturalCompetitionSpacialModel model) {
        super(jobId);
        this.model = model;
    }

    public GetCulturalCompetitionSpacialModel getModel() {
        return model;
    }
}
