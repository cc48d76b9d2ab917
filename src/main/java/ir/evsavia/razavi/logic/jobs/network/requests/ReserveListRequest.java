/*
 * Posts an empty request to the my-meals route and hands the screen only the inner meals result,
 * not the outer reply model.
 */
package ir.evsavia.razavi.logic.jobs.network.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.ReserveListEvent;
import ir.evsavia.razavi.logic.webservices.models.MyMealsModel;

/** Asks for the signed-in user's guest-house reserves and unused meal tokens. */
public class ReserveListRequest extends Job {
    public static final String ROUTE = "Mehmansara/GetMyMeals";

    public ReserveListRequest(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // No body is sent, since the list is for the signed-in user; if the post throws, no event
        // is made.
        MyMealsModel model = ApiClient.getInstance(context).post(ROUTE, null, MyMealsModel.class);
        return new ReserveListEvent(getJobId(), model.getmMealsResult());
    }
}
