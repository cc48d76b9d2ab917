/*
 * Posts a content-download notice to the server. The request detail given at construction is sent
 * unchanged to the download route, and run answers with a bare ResponseEvent tagged with the job
 * id.
 */
package ir.evsavia.razavi.logic.jobs.requests.content;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.RequestContentDetail;

/** Tells the server that a content was downloaded (its download count). */
public class DownloadRequest extends Job {
    public static final String ROUTE = "Content/Download";
    private final RequestContentDetail request;

    public DownloadRequest(int jobId, RequestContentDetail request) {
        super(jobId);
        this.request = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The reply is parsed only as the generic Model and then dropped, so an exception thrown
        // by post is the only sign of failure.
        ApiClient.getInstance(context).post(ROUTE, request, Model.class);
        return new ResponseEvent(getJobId());
    }
}
