/*
 * Wraps a request id in a one-field body, posts it to the delete route and reports success with a
 * bare ResponseEvent once post returns.
 */
package ir.evsavia.razavi.logic.jobs.requests.vicarious;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.DeleteVicariousPilgrimageModel;

/** Deletes one of the signed-in user's vicarious pilgrimage requests by its id. */
public class DeleteVicariousPilgrimageJob extends Job {
    public static final String ROUTE = "VicariousPilgrimage/DeleteVicariousPilgrimage";
    /**
     * Built once at construction, so repeated runs send the same id.
     */
    private final Args args;

    public DeleteVicariousPilgrimageJob(int jobId, long id) {
        super(jobId);
        this.args = new Args(id);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The parsed delete reply is not read; only an exception from post signals failure.
        ApiClient.getInstance(context).post(ROUTE, args, DeleteVicariousPilgrimageModel.class);
        return new ResponseEvent(getJobId());
    }

    /**
     * Request body whose single field is the id of the request to delete.
     */
    static class Args {
        final long id;

        Args(long id) {
            this.id = id;
        }
    }
}
