/*
 * Posts an empty request to the rates route and hands the server's result model to a
 * RateTypesEvent under this job's id.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.RateTypesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetAllRatesModel;

/** Asks for every action that earns points (sharing, seeing a hadith, inviting ...) and its points. */
public class GetRateTypesRequest extends Job {
    public static final String ROUTE = "Rate/GetAllRates";

    public GetRateTypesRequest(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // A null args object means no body fields are sent. The result model is passed on
        // unchecked, so a reply without one reaches the event as null.
        GetAllRatesModel model = ApiClient.getInstance(context).post(ROUTE, null, GetAllRatesModel.class);
        return new RateTypesEvent(getJobId(), model.getResultModel());
    }
}
