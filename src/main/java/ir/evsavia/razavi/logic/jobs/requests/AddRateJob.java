/*
 * Posts one rating action to the server and reports a bare success event; the reply model is
 * parsed and then dropped.
 */
package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.models.AddRateArgs;
import ir.evsavia.razavi.logic.webservices.models.AddRateModel;

/** Reports a user action (seeing or sharing a hadith, inviting others) for the user's points. */
public class AddRateJob extends Job {
    public static final String ROUTE = "Rate/AddRate";
    private final ApiRequestType type;
    private final String description;

    public AddRateJob(int jobId, ApiRequestType type, String description) {
        super(jobId);
        this.type = type;
        this.description = description;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The action goes over the wire as the enum's ordinal, so the order of ApiRequestType's
        // constants is the protocol: the first constant sends 0 and the second sends 1, and
        // reordering them changes what the server records.
        ApiClient.getInstance(context).post(ROUTE, new AddRateArgs(type.ordinal(), description), AddRateModel.class);
        return new ResponseEvent(getJobId());
    }
}
