/*
 * Builds a paging body from size and offset, posts it to the nazr history route and returns the
 * parsed model in a NazrHistoryResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.api;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.NazrHistoryResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetNazrHistoryArgs;
import ir.evsavia.razavi.logic.webservices.models.GetNazrHistoryModel;

/** Asks for a page (size items from offset) of the signed-in user's nazr requests. */
public class NazrHistoryJob extends Job {
    public static final String ROUTE = "Nazr/GetNazrHistory";
    private final GetNazrHistoryArgs args;

    public NazrHistoryJob(int jobId, int size, int offset) {
        super(jobId);
        // Order matters: size comes first, then offset. For example, size 20 with offset 40 asks
        // for 20 items starting at offset 40.
        this.args = new GetNazrHistoryArgs(size, offset);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The history model is passed to the event unchanged.
        GetNazrHistoryModel model = ApiClient.getInstance(context).post(ROUTE, args, GetNazrHistoryModel.class);
        return new NazrHistoryResponseEvent(getJobId(), model);
    }
}
