package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.HadithVersesEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetHadithAndVerseArgs;
import ir.evsavia.razavi.logic.webservices.models.GetHadithAndVerseModel;
import ir.evsavia.razavi.model.database.Repository;

/**
 * Downloads the hadiths and verses added or changed on the server since the newest one stored
 * (Repository.getMaxHadithVerseTime); the screens store the result with updateAllHadithVerse.
 */
public class GetHadithAndVerseJob extends Job {
    public static final String ROUTE = "HadithVerse/GetHadithAndVerse";
    /** Asks for every item newer than fromTime. */
    private static final int ALL = 0;

    public GetHadithAndVerseJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        long fromTime = new Repository(context).getMaxHadithVerseTime();
        GetHadithAndVerseModel model = ApiClient.getInstance(context)
                .post(ROUTE, new GetHadithAndVerseArgs(fromTime, ALL), GetHadithAndVerseModel.class);
        return new HadithVersesEvent(getJobId(), model.getResult());
    }
}
