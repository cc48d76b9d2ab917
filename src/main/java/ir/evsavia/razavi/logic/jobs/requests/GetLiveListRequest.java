/*
 * Fetches the live channel list with an empty body and passes the full reply model to the screen
 * in a LiveListResponseEvent tagged with this job's id.
 */
package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.LiveListResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetLiveListModel;

/** Asks for the live channels of the shrine (with their stream URLs) and the coming programmes. */
public class GetLiveListRequest extends Job {
    public static final String ROUTE = "Live/GetLiveList";

    public GetLiveListRequest(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Nothing is cached, so every run makes a fresh call, and an error thrown by the post ends
        // the run with no event.
        GetLiveListModel model = ApiClient.getInstance(context).post(ROUTE, null, GetLiveListModel.class);
        return new LiveListResponseEvent(getJobId(), model);
    }
}
