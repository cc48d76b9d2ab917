/*
 * Fetches the parking list through ApiClient and passes the whole parsed reply on in a
 * ParkingListEvent tagged with the job id.
 */
package ir.evsavia.razavi.logic.jobs.tasks.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ParkingListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetParkingListModel;

/** Asks the server for the parkings around the shrine and their free capacity. */
public class GetParkingListJob extends Job {
    public static final String ROUTE = "Parking/GetParkingList";

    public GetParkingListJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetParkingListModel model = ApiClient.getInstance(context)
                .post(ROUTE, null, GetParkingListModel.class);
        return new ParkingListEvent(getJobId(), model);
    }
}
