/*
 * Fetches HTML texts. The tag and code are put into an Args holder at construction, and run posts
 * it and returns the whole GetTextModel in an HtmlContentEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.remote;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.HtmlContentEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetTextModel;

/** Asks for the HTML texts of a tag (GROUP_LIST, MEHMANSARA, ...), optionally only the one with the given code. */
public class TextRequest extends Job {
    public static final String ROUTE = "Text/GetText";
    private final Args args;

    public TextRequest(int jobId, String tag, String code) {
        super(jobId);
        this.args = new Args(tag, code);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetTextModel model = ApiClient.getInstance(context).post(ROUTE, args, GetTextModel.class);
        return new HtmlContentEvent(getJobId(), model);
    }

    /**
     * This holder matches the media job's one except that it has no type. Tag and code go through
     * unchecked, so a null code is sent as given.
     */
    static class Args {
        final String tag;
        final String code;

        Args(String tag, String code) {
            this.tag = tag;
            this.code = code;
        }
    }
}
