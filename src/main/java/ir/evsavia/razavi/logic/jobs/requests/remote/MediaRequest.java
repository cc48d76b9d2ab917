/*
 * Fetches media entries. The type, tag and code are packed into a small Args holder at
 * construction, and run posts it and returns the whole GetMediaModel in a MediaEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.remote;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.MediaEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetMediaModel;

/** Asks for the media of a type (IMAGE, VIDEO) and tag, optionally only the one with the given code. */
public class MediaRequest extends Job {
    public static final String ROUTE = "Media/GetMedia";
    private final Args args;

    public MediaRequest(int jobId, String type, String tag, String code) {
        super(jobId);
        this.args = new Args(type, tag, code);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetMediaModel model = ApiClient.getInstance(context).post(ROUTE, args, GetMediaModel.class);
        return new MediaEvent(getJobId(), model);
    }

    /**
     * Args is a plain holder whose three field values form the posted body. Nothing here checks
     * them, so any of them may be null.
     */
    static class Args {
        final String type;
        final String tag;
        final String code;

        Args(String type, String tag, String code) {
            this.type = type;
            this.tag = tag;
            this.code = code;
        }
    }
}
