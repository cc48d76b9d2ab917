/*
 * Packs the date, meal, persons and meal token id into one argument object at construction, then
 * posts it when run and returns the server's reserve reply in a MehmansaraReserveEvent.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.MehmansaraReserveEvent;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraReserveModel;

/** Reserves a meal on a date for the persons given (national code and birth date each) with a meal token. */
public class ReserveRequest extends Job {
    public static final String ROUTE = "Mehmansara/Reserve";
    private final MehmansaraReserveArgs args;

    /**
     * date, meal and tokenId are all Strings, so passing two of them in the wrong order still
     * compiles; keep the order date, meal, persons, tokenId.
     */
    public ReserveRequest(int jobId, String date, String meal, MehmansaraReserveArgs.Person[] persons, String tokenId) {
        super(jobId);
        this.args = new MehmansaraReserveArgs(date, meal, persons, tokenId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        MehmansaraReserveModel model = ApiClient.getInstance(context).post(ROUTE, args, MehmansaraReserveModel.class);
        return new MehmansaraReserveEvent(getJobId(), model);
    }
}
