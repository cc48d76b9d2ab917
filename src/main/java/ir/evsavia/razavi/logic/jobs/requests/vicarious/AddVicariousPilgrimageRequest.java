/*
 * Posts a prepared vicarious pilgrimage object as the request body and returns the server's whole
 * reply model in an AddVicariousPilgrimageResponse. Nothing is checked here; whoever receives the
 * event must read the outcome from the model.
 */
package ir.evsavia.razavi.logic.jobs.requests.vicarious;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.AddVicariousPilgrimageResponse;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.AddVicariousPilgrimageModel;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.AddVicariousPilgrimage;

/** Registers a vicarious pilgrimage request (for whom, the intention, the text, a phone to tell). */
public class AddVicariousPilgrimageRequest extends Job {
    public static final String ROUTE = "VicariousPilgrimage/AddVicariousPilgrimage";
    /**
     * Only a reference to the caller's object is kept, so any change made to it before run is sent
     * in the request.
     */
    private final AddVicariousPilgrimage args;

    public AddVicariousPilgrimageRequest(int jobId, AddVicariousPilgrimage args) {
        super(jobId);
        this.args = args;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The model is handed over as is, including any error status it carries.
        AddVicariousPilgrimageModel model = ApiClient.getInstance(context).post(ROUTE, args, AddVicariousPilgrimageModel.class);
        return new AddVicariousPilgrimageResponse(getJobId(), model);
    }
}
