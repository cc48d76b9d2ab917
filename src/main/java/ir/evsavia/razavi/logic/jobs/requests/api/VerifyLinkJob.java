/*
 * Posts the link code under the single key link and reports a bare success event once the call
 * returns.
 */
package ir.evsavia.razavi.logic.jobs.requests.api;

import android.content.Context;

import java.util.Collections;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetVerificationFromLinkModel;

/** Verifies the code of an invitation link (?link=) with the server. */
public class VerifyLinkJob extends Job {
    public static final String ROUTE = "Group/GetVerificationFromLink";

    private final String link;

    public VerifyLinkJob(int jobId, String link) {
        super(jobId);
        this.link = link;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // singletonMap builds an immutable one-entry map that is serialized as the body; the reply
        // model is parsed and dropped, so success is all the caller learns.
        ApiClient.getInstance(context).post(ROUTE, Collections.singletonMap("link", link), GetVerificationFromLinkModel.class);
        return new ResponseEvent(getJobId());
    }
}
