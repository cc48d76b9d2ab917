/*
 * Sends a like or unlike for a content item. The LikeVideoModel given at construction is posted
 * unchanged to the like route, and run returns a plain ResponseEvent carrying only the job id.
 */
package ir.evsavia.razavi.logic.jobs.requests.content;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.LikeVideoModel;

/** Likes or unlikes a content (education item or video) for the signed-in user. */
public class LikeRequest extends Job {
    public static final String ROUTE = "Content/Like";
    private final LikeVideoModel like;

    public LikeRequest(int jobId, LikeVideoModel like) {
        super(jobId);
        this.like = like;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The parsed Model is discarded, so nothing from the reply reaches the caller.
        ApiClient.getInstance(context).post(ROUTE, like, Model.class);
        return new ResponseEvent(getJobId());
    }
}
