/*
 * Sends the client type to the version route and passes the whole version reply to the screen in a
 * ClientVersionEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.api;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ClientVersionEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ClientType;
import ir.evsavia.razavi.logic.webservices.models.ClientAppVersionArgs;
import ir.evsavia.razavi.logic.webservices.models.NewClientVersionModel;

/** Asks the server for the newest version of the Android client. */
public class ClientVersionJob extends Job {
    public static final String ROUTE = "ClientVersion/GetNewClientVersion";

    public ClientVersionJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // ClientType.ANDROID is fixed here, so the server is asked about the Android client only;
        // the model is handed on whole, not unwrapped to its result.
        NewClientVersionModel model = ApiClient.getInstance(context)
                .post(ROUTE, new ClientAppVersionArgs(ClientType.ANDROID), NewClientVersionModel.class);
        return new ClientVersionEvent(getJobId(), model);
    }
}
