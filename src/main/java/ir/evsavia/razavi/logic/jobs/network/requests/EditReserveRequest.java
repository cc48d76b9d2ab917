/*
 * Builds the edit arguments once at construction, then, when run, posts them and wraps the
 * server's reserve reply in the same event type that a new reserve produces.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.MehmansaraReserveEvent;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraEditReserveArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveModel;

/** Changes a reserve's date, meal or persons. */
public class EditReserveRequest extends Job {
    public static final String ROUTE = "Mehmansara/EditReserve";
    private final MehmansaraEditReserveArgs args;

    /**
     * tokenId names the meal token the reserve uses; date, meal and persons are the values to set,
     * and all five go into the body unchanged.
     */
    public EditReserveRequest(int jobId, String reserveId, String tokenId, String date, String meal, MehmansaraReserveArgs.Person[] persons) {
        super(jobId);
        this.args = new MehmansaraEditReserveArgs(reserveId, tokenId, date, meal, persons);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        MehmansaraReserveModel model = ApiClient.getInstance(context).post(ROUTE, args, MehmansaraReserveModel.class);
        // Because ReserveRequest returns the same MehmansaraReserveEvent, a screen reads both
        // replies alike and tells them apart by job id.
        return new MehmansaraReserveEvent(getJobId(), model);
    }
}
