/*
 * Loads the resort list for the map. Run posts to the resort route without any arguments and wraps
 * the reply's result in a ResortListEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.map;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResortListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetResortListModel;

/** Reads the residences (resorts) shown as a layer on the map. */
public class GetResortListJob extends Job {
    public static final String ROUTE = "Map/GetResortList";

    public GetResortListJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // A null body is passed, so this job sends no parameters of its own.
        GetResortListModel model = ApiClient.getInstance(context).post(ROUTE, null, GetResortListModel.class);
        return new ResortListEvent(getJobId(), model.getResult());
    }
}
