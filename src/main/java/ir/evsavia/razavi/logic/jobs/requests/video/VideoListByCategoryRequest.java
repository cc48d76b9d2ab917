/*
 * Posts a VideoRequestModel to the by-category route and returns the parsed GetVideoListModel in a
 * VideoListResultEvent. The favorites job uses the same request, reply and event types and differs
 * only in its route.
 */
package ir.evsavia.razavi.logic.jobs.requests.video;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.VideoListResultEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetVideoListModel;
import ir.evsavia.razavi.logic.webservices.models.VideoRequestModel;

/** Asks for a page of the videos of a category (or a search) and the categories. */
public class VideoListByCategoryRequest extends Job {
    public static final String ROUTE = "Video/GetVideosByCategory";
    /**
     * Paging and category or search values come from the caller's object as it is when run
     * executes.
     */
    private final VideoRequestModel request;

    public VideoListByCategoryRequest(int jobId, VideoRequestModel request) {
        super(jobId);
        this.request = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply model is passed on without checks.
        GetVideoListModel model = ApiClient.getInstance(context).post(ROUTE, request, GetVideoListModel.class);
        return new VideoListResultEvent(getJobId(), model);
    }
}
