/*
 * Posts a VicariousPilgrimage object as the query for the user's own requests and returns the
 * parsed reply in a VicariousPilgrimageResponseEvent. It uses the same args type as the intents
 * query, so a change to that type affects both jobs.
 */
package ir.evsavia.razavi.logic.jobs.requests.vicarious;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.VicariousPilgrimageResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;

/** Asks for a page of the signed-in user's vicarious pilgrimage requests, newest first. */
public class GetVicariousPilgrimageJob extends Job {
    public static final String ROUTE = "VicariousPilgrimage/GetVicariousPilgrimages";
    /**
     * Held by reference: changes to the caller's object before run appear in the request.
     */
    private final VicariousPilgrimage args;

    public GetVicariousPilgrimageJob(int jobId, VicariousPilgrimage args) {
        super(jobId);
        this.args = args;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // No check of the reply here; the receiver of the event handles an error status in the
        // model.
        GetVicariousPilgrimageModel model = ApiClient.getInstance(context).post(ROUTE, args, GetVicariousPilgrimageModel.class);
        return new VicariousPilgrimageResponseEvent(getJobId(), model);
    }
}
