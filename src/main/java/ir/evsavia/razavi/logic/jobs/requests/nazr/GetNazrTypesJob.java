/*
 * Lists the nazr types under a parent. The parent id is wrapped in GetNazrTypeArgs at
 * construction, and run posts it and returns the full NazrTypeResponseModel in a NazrTypesEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.nazr;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.NazrTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetNazrTypeArgs;
import ir.evsavia.razavi.logic.webservices.models.NazrTypeResponseModel;

/** Asks for the nazr types under a parent type (-1: the top level). */
public class GetNazrTypesJob extends Job {
    public static final String ROUTE = "Nazr/GetNazrTypes";
    private final GetNazrTypeArgs args;

    /**
     * The id is wrapped once here without any check, so every run of this job asks for the same
     * parent.
     */
    public GetNazrTypesJob(int jobId, long parentId) {
        super(jobId);
        this.args = new GetNazrTypeArgs(parentId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        NazrTypeResponseModel model = ApiClient.getInstance(context).post(ROUTE, args, NazrTypeResponseModel.class);
        return new NazrTypesEvent(getJobId(), model);
    }
}
