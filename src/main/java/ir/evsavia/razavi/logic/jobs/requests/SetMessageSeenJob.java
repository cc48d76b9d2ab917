/*
 * Posts one message id to the seen route and answers with a bare success event; the reply model is
 * parsed and dropped.
 */
package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SetMessageSeenArgs;
import ir.evsavia.razavi.logic.webservices.models.SetMessageSeenModel;

/** Tells the server that a message has been read. */
public class SetMessageSeenJob extends Job {
    public static final String ROUTE = "Message/SetMessageSeen";
    private final long messageId;

    public SetMessageSeenJob(int jobId, long messageId) {
        super(jobId);
        this.messageId = messageId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Only the server is told; nothing in this job changes the local copy of the message.
        ApiClient.getInstance(context).post(ROUTE, new SetMessageSeenArgs(messageId), SetMessageSeenModel.class);
        return new ResponseEvent(getJobId());
    }
}
