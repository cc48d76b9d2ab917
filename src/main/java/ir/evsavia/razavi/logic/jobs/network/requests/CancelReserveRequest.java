/*
 * Posts the reserve id to the cancel route and, once the call returns, reports success with a bare
 * event that carries only the job id.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.CancelReserveArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraCancelReserveModel;

/** Cancels a reserve; its meal token can be used again. */
public class CancelReserveRequest extends Job {
    public static final String ROUTE = "Mehmansara/CancelReserve";
    private final CancelReserveArgs args;

    public CancelReserveRequest(int jobId, String reserveId) {
        super(jobId);
        this.args = new CancelReserveArgs(reserveId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply model is parsed but dropped; the call matters only for its effect, and if it
        // throws, no success event is made.
        ApiClient.getInstance(context).post(ROUTE, args, MehmansaraCancelReserveModel.class);
        return new ResponseEvent(getJobId());
    }
}
