package ir.evsavia.razavi.logic.jobs.requests.content;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.GetEducationResult;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.view.education.models.GetEducationModel;
import ir.evsavia.razavi.view.education.models.EducationRequestModel;

/** Asks for a page of education contents of a channel (or the user's favourites, or a search) and the channels. */
public class GetEducationJob extends Job {
    public static final String ROUTE = "Content/GetEducationContents";
    private final EducationRequestModel request;

    public GetEducationJob(int jobId, EducationRequestModel request) {
        super(jobId);
        this.request = request;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetEducationModel model = ApiClient.getInstance(context).post(ROUTE, request, GetEducationModel.class);
        return new GetEducationResult(getJobId(), model);
    }
}
