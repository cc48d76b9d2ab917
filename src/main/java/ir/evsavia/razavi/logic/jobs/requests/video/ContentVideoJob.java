/*
 * Posts a RequestContentDetail as the query to the single-video route and returns the parsed
 * ContentVideoModel in a ContentVideoEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.video;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ContentVideoEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.ContentVideoModel;
import ir.evsavia.razavi.model.RequestContentDetail;

/** Asks for one video (counted as a view) with its related videos. */
public class ContentVideoJob extends Job {
    public static final String ROUTE = "Video/GetVideo";
    /**
     * Serialized as given at run time; this job adds nothing to it.
     */
    private final RequestContentDetail request;

    public ContentVideoJob(int jobId, RequestContentDetail request) {
        super(jobId);
        this.request = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Every run is a new post, so running the same job twice asks the server twice.
        ContentVideoModel model = ApiClient.getInstance(context).post(ROUTE, request, ContentVideoModel.class);
        return new ContentVideoEvent(getJobId(), model);
    }
}
