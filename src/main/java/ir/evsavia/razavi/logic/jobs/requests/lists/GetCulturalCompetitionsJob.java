/*
 * Fetches cultural competitions. The ListRequestModel from construction is posted unchanged to the
 * quiz route, and the whole parsed GetCulturalCompetitionModel is handed to a
 * CulturalCompetitionListEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.lists;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.CulturalCompetitionListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.model.ListRequestModel;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionModel;

/** A page of all cultural competitions (newest first, matching the search) and the special ones. */
public class GetCulturalCompetitionsJob extends Job {
    public static final String ROUTE = "Quiz/GetCulturalCompetitions";
    /**
     * This field is typed Object because it is only handed on to post. It always holds the same
     * ListRequestModel instance the constructor received.
     */
    private final Object args;

    public GetCulturalCompetitionsJob(int jobId, ListRequestModel request) {
        super(jobId);
        this.args = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetCulturalCompetitionModel model = ApiClient.getInstance(context).post(ROUTE, args, GetCulturalCompetitionModel.class);
        return new CulturalCompetitionListEvent(getJobId(), model);
    }
}
