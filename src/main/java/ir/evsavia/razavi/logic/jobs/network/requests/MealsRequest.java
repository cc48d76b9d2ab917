/*
 * At run time, builds the meal-list arguments from the token's id and the reserve id and posts
 * them. Returns the unwrapped meal result together with the token itself, so the handler still
 * knows which token the meals belong to.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.MealsSuccessEvent;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsArgs;
import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;

/** Asks for the meals (dates, lunch/dinner, places left) a meal token may reserve; with reserveId, for editing that reserve. */
public class MealsRequest extends Job {
    public static final String ROUTE = "Mehmansara/GetMeals";
    private final ReserveToken token;
    private final String reserveId;

    public MealsRequest(int jobId, ReserveToken token, String reserveId) {
        super(jobId);
        this.token = token;
        this.reserveId = reserveId;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // token must be non-null here, since its id is read; reserveId is passed to the server
        // exactly as the caller gave it.
        MehmansaraMealsArgs args = new MehmansaraMealsArgs(reserveId, token.getId());
        MehmansaraMealsModel model = ApiClient.getInstance(context).post(ROUTE, args, MehmansaraMealsModel.class);
        return new MealsSuccessEvent(getJobId(), model.getmMealsResult(), token);
    }

    /**
     * These getters let a handler that holds the job recover which token and which reserve it
     * asked about.
     */
    public ReserveToken getToken() {
        return token;
    }

    public String getReserveId() {
        return reserveId;
    }
}
