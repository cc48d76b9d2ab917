/*
 * Wraps a competition id in IdArgs, posts it to the competition detail route and returns the
 * parsed model in a CulturalCompetitionDetailEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.competitions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.CulturalCompetitionDetailEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.IdArgs;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionDetailModel;

/** One cultural competition, with the signed-in user's participation and results. */
public class GetCulturalCompetitionDetailRequest extends Job {
    public static final String ROUTE = "Quiz/GetCulturalCompetitionDetail";
    private final Object args;

    public GetCulturalCompetitionDetailRequest(int jobId, int competitionId) {
        super(jobId);
        // IdArgs is the same body WinnerRequest uses, so both send a competition id in the same
        // shape.
        this.args = new IdArgs(competitionId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Every run asks the server again; the detail model goes to the event unchecked.
        GetCulturalCompetitionDetailModel model = ApiClient.getInstance(context).post(ROUTE, args, GetCulturalCompetitionDetailModel.class);
        return new CulturalCompetitionDetailEvent(getJobId(), model);
    }
}
