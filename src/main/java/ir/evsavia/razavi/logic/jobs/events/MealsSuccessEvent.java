package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.MehmansaraMealsModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;

/** Result of MealsRequest: the meals open to a token, with the token the request was made for. */
public class MealsSuccessEvent extends ResponseEvent {
    private final MehmansaraMealsModel.MealsResult result;
    private final ReserveToken token;

    public MealsSuccessEvent(int jobId, MehmansaraMealsModel.MealsResult result, ReserveToken token) {
        super(jobId);
        this.result = result;
        this.token = token;
    }

    public MehmansaraMealsModel.MealsResult getResult() {
        return result;
    }

    public ReserveToken getToken() {
        return token;
    }
}
