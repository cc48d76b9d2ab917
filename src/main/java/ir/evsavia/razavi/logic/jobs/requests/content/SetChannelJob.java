/*
 * Saves the followed channels. When run is called, the ListSetChannelVideo held from construction
 * is posted to the set-channels route, and a plain ResponseEvent with the job id signals
 * completion.
 */
package ir.evsavia.razavi.logic.jobs.requests.content;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.Model;
import ir.evsavia.razavi.model.ListSetChannelVideo;

/** Saves which channels (education channels or video categories) this device follows. */
public class SetChannelJob extends Job {
    public static final String ROUTE = "Content/SetChannels";
    private final ListSetChannelVideo channels;

    public SetChannelJob(int jobId, ListSetChannelVideo channels) {
        super(jobId);
        this.channels = channels;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // Only an exception from post marks failure, because the returned Model is never examined.
        ApiClient.getInstance(context).post(ROUTE, channels, Model.class);
        return new ResponseEvent(getJobId());
    }
}
