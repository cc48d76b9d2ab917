/*
 * Hands an ended competition's winners model to the screen that asked, under the job id; the model
 * is kept unchanged and returned as is.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.WinnerCulturalCompetitionModel;

/** Result of WinnerRequest: an ended competition's winners and prizes. */
public class WinnerEvent extends ResponseEvent {
    private final WinnerCulturalCompetitionModel model;

    public WinnerEvent(int jobId, WinnerCulturalCompetitionModel model) {
        super(jobId);
        this.model = model;
    }

    public WinnerCulturalCompetitionModel getModel() {
        return model;
    }
}
