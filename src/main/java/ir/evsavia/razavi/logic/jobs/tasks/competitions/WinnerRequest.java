/*
 * Wraps a competition id in IdArgs, posts it to the winners route and returns the parsed
 * WinnerCulturalCompetitionModel in a WinnerEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.competitions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.WinnerEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.IdArgs;
import ir.evsavia.razavi.view.culturalCompetitions.models.WinnerCulturalCompetitionModel;

/** An ended competition's winners and prizes. */
public class WinnerRequest extends Job {
    public static final String ROUTE = "Quiz/GetWinners";
    private final Object args;

    public WinnerRequest(int jobId, int competitionId) {
        super(jobId);
        // This is the same id body as the competition detail request.
        this.args = new IdArgs(competitionId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The model reaches the event unchecked.
        WinnerCulturalCompetitionModel model = ApiClient.getInstance(context).post(ROUTE, args, WinnerCulturalCompetitionModel.class);
        return new WinnerEvent(getJobId(), model);
    }
}
