package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.MyMealsModel;

/** Result of ReserveListRequest: the user's reserves and unused meal tokens. */
public class ReserveListEvent extends ResponseEvent {
    private final MyMealsModel.MyMealsResult result;

    public ReserveListEvent(int jobId, MyMealsModel.MyMealsResult result) {
        super(jobId);
        this.result = result;
    }

    public MyMealsModel.MyMealsResult getResult() {
        return result;
    }
}
