package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.GetQuizeProfile;

/** Result of GetQuizeProfileRequest: the competitions the user took part in, and the user's mobile and national code. */
public class QuizProfileEvent extends ResponseEvent {
    private final GetQuizeProfile model;

    public QuizProfileEvent(int jobId, GetQuizeProfile model) {
        super(jobId);
        this.model = model;
    }

    public GetQuizeProfile getModel() {
        return model;
    }
}
