/*
 * Posts filter arguments built by the caller to the conductor list route and returns the whole
 * reply model in a ConductorListEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.conductor;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ConductorListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.ConductorRequestModel;
import ir.evsavia.razavi.logic.webservices.models.GetConductorListModel;

/** Asks the server for one page of the religious programmes of a day, filtered by place and format. */
public class ConductorListRequest extends Job {
    public static final String ROUTE = "Conductor/GetConductorList";
    /**
     * Held by reference, not copied, so any change the caller makes to this object before the job
     * runs is what gets sent.
     */
    private final ConductorRequestModel args;

    public ConductorListRequest(int jobId, ConductorRequestModel args) {
        super(jobId);
        this.args = args;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Every filter comes from args; this job adds nothing to the body.
        GetConductorListModel model = ApiClient.getInstance(context)
                .post(ROUTE, args, GetConductorListModel.class);
        return new ConductorListEvent(getJobId(), model);
    }
}
