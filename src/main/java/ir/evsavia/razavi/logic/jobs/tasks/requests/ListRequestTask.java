/*
 * Posts the caller's list request for a page of special competitions and delivers the parsed reply
 * in a SpecialCompetitionsEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.SpecialCompetitionsEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.model.ListRequestModel;
import ir.evsavia.razavi.view.culturalCompetitions.models.GetCulturalCompetitionSpacialModel;

/** A page of the special cultural competitions. */
public class ListRequestTask extends Job {
    public static final String ROUTE = "Quiz/GetSpecialCompetitions";
    /**
     * Kept as the object passed in and typed as Object, but Gson serialises it by its runtime
     * class, so the ListRequestModel's fields form the request body.
     */
    private final Object args;

    public ListRequestTask(int jobId, ListRequestModel request) {
        super(jobId);
        this.args = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetCulturalCompetitionSpacialModel model = ApiClient.getInstance(context).post(ROUTE, args, GetCulturalCompetitionSpacialModel.class);
        return new SpecialCompetitionsEvent(getJobId(), model);
    }
}
