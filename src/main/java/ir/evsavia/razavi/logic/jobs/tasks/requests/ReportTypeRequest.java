package ir.evsavia.razavi.logic.jobs.tasks.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ReportTypeResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.logic.webservices.models.ReportTypeModel;

/** Asks for the report form's choices: report types, their subjects and the relevant parts. */
public class ReportTypeRequest extends Job {
    public static final String ROUTE = "Report/GetReportTypes";

    public ReportTypeRequest(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        Response response = ApiClient.getInstance(context).post(ROUTE, null, Response.class);
        return new ReportTypeResponseEvent(getJobId(), response.result);
    }

    /** The server's envelope, whose result is the ReportTypeModel. */
    static class Response extends Model {
        @SerializedName("result")
        ReportTypeModel result;
    }
}
