/*
 * Posts the caller's request object as the body and hands the full education content reply to the
 * screen in a ContentDetailEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.content;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ContentDetailEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.education.models.EducationGetOneModel;
import ir.evsavia.razavi.model.RequestContentDetail;

/** Asks for one education content (counted as a view) with its related contents. */
public class ContentDetailRequest extends Job {
    public static final String ROUTE = "Content/GetEducationContent";
    /**
     * Sent as is, without checks, so the content asked for is whatever the caller filled in.
     */
    private final RequestContentDetail request;

    public ContentDetailRequest(int jobId, RequestContentDetail request) {
        super(jobId);
        this.request = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Each run posts again, and nothing is cached between runs.
        EducationGetOneModel model = ApiClient.getInstance(context).post(ROUTE, request, EducationGetOneModel.class);
        return new ContentDetailEvent(getJobId(), model);
    }
}
