/*
 * Builds the request arguments once in the constructor from the nazr type id, posts them when run,
 * and hands the whole parsed field model on in a DevotionFieldsEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.DevotionFieldsEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetNazrFieldArgs;
import ir.evsavia.razavi.logic.webservices.models.GetNazrFieldModel;

/** Asks for the form fields of a nazr type. */
public class GetDevotionFieldsJob extends Job {
    public static final String ROUTE = "Nazr/GetNazrFields";
    private final GetNazrFieldArgs args;

    public GetDevotionFieldsJob(int jobId, int nazrTypeId) {
        super(jobId);
        // The arguments are fixed here, so running the same job object again repeats the same
        // request.
        this.args = new GetNazrFieldArgs(nazrTypeId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetNazrFieldModel model = ApiClient.getInstance(context).post(ROUTE, args, GetNazrFieldModel.class);
        return new DevotionFieldsEvent(getJobId(), model);
    }
}
