/*
 * The constructor chosen fixes both the route and the body type for the job's whole lifetime. Run
 * does no branching of its own: it posts the stored pair and wraps the reply's result in a
 * ReportSuccessEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.report;

import android.content.Context;

import java.util.List;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ReportSuccessEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.AddReportArgs;
import ir.evsavia.razavi.logic.webservices.models.AddReportArgsWithoutToken;
import ir.evsavia.razavi.logic.webservices.models.AddReportModel;
import ir.evsavia.razavi.logic.webservices.models.MultiMedia;
import ir.evsavia.razavi.logic.webservices.models.ReportSubject;
import ir.evsavia.razavi.logic.webservices.models.ReportTypeModel;

/**
 * Sends a report (or an app suggestion) with its position and device data. A signed-in user's
 * report also carries the ids of the uploaded files and the relevant part and is sent under the
 * user's token; a guest's goes without them (AddReportArgsWithoutToken) to the route for guests.
 */
public class AddReportRequest extends Job {
    public static final String ROUTE = "Report/AddReport";
    public static final String ROUTE_WITHOUT_TOKEN = "Report/AddReportWithoutToken";
    /**
     * The route is set once in each constructor, so a job never switches routes between runs.
     */
    private final String route;
    /**
     * This field holds either an AddReportArgs or an AddReportArgsWithoutToken. It is typed Object
     * so that one run method serves both.
     */
    private final Object args;

    public AddReportRequest(int jobId, List<MultiMedia> files, String title, String description, ReportSubject subject,
                            String metaData, long priority, double lat, double lon, boolean contactAllowed,
                            boolean anonymous, String deviceId, ReportTypeModel.ReportRelevantPart relevantPart) {
        super(jobId);
        // Files and relevantPart exist only on this path, which is paired with the token route.
        this.route = ROUTE;
        this.args = new AddReportArgs(files, title, description, subject, metaData, priority, lat, lon,
                contactAllowed, anonymous, deviceId, relevantPart);
    }

    public AddReportRequest(int jobId, String title, String description, ReportSubject subject, String metaData,
                            long priority, double lat, double lon, boolean contactAllowed, boolean anonymous,
                            String deviceId) {
        super(jobId);
        // No files or relevant part can be sent on this path, and it always uses the guest route.
        this.route = ROUTE_WITHOUT_TOKEN;
        this.args = new AddReportArgsWithoutToken(title, description, subject, metaData, priority, lat, lon,
                contactAllowed, anonymous, deviceId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The route comes from the field, not from ROUTE, so a guest job posts to the guest route.
        AddReportModel model = ApiClient.getInstance(context).post(route, args, AddReportModel.class);
        // Only the reply's result is forwarded to listeners.
        return new ReportSuccessEvent(getJobId(), model.getResult());
    }
}
