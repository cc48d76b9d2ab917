package ir.evsavia.razavi.logic.jobs.requests.api;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetListOfBannersModel;

/** Asks the server for the home screen's banners (the answer is checked, nothing is kept). */
public class BannerListJob extends Job {
    public static final String ROUTE = "Banner/GetListOfBanners";

    public BannerListJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        ApiClient.getInstance(context).post(ROUTE, new Object(), GetListOfBannersModel.class);
        return new ResponseEvent(getJobId());
    }
}
