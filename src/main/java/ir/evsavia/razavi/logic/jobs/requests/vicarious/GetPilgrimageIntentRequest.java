/*
 * Posts a VicariousPilgrimage object as the query for pilgrimage intents and wraps the parsed
 * reply in a PilgrimageIntentResponse. The same args type also drives GetVicariousPilgrimageJob;
 * only the route and reply type differ.
 */
package ir.evsavia.razavi.logic.jobs.requests.vicarious;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.PilgrimageIntentResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetPilgrimageIntentModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.VicariousPilgrimage;

/** Asks for a page of the intentions (needs) a vicarious pilgrimage can be made with. */
public class GetPilgrimageIntentRequest extends Job {
    public static final String ROUTE = "VicariousPilgrimage/GetPilgrimageIntents";
    /**
     * The caller's object is held by reference and serialized at run time, so its paging values
     * are read when run is called, not when the job is built.
     */
    private final VicariousPilgrimage args;

    public GetPilgrimageIntentRequest(int jobId, VicariousPilgrimage args) {
        super(jobId);
        this.args = args;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The full reply model goes to the event unchecked.
        GetPilgrimageIntentModel model = ApiClient.getInstance(context).post(ROUTE, args, GetPilgrimageIntentModel.class);
        return new PilgrimageIntentResponse(getJobId(), model);
    }
}
