package ir.evsavia.razavi.logic.jobs;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * Separate queue for file uploads, so that a long upload does not hold the other jobs back; an
 * upload can be cancelled by its job id (the key the upload callbacks report).
 */
public class UploadJobManager extends JobManager {
    private static UploadJobManager instance;
    private final Map<Integer, Job> running = new ConcurrentHashMap<>();
    private final Map<Integer, Future<?>> futures = new ConcurrentHashMap<>();

    private UploadJobManager(Context context) {
        super(context, "upload-job-manager");
    }

    public static synchronized UploadJobManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadJobManager(context);
        }
        return instance;
    }

    @Override
    public void addJob(Job job) {
        running.put(job.getJobId(), job);
        Future<?> future = submitJob(job, 0);
        if (running.get(job.getJobId()) == job) {
            futures.put(job.getJobId(), future);
        }
    }

    @Override
    protected void runJob(Job job) {
        try {
            super.runJob(job);
        } finally {
            if (running.remove(job.getJobId(), job)) {
                futures.remove(job.getJobId());
            }
        }
    }

    public void cancelJob(Integer key) {
        Job job = running.remove(key);
        if (job != null) {
            job.cancel();
        }
        Future<?> future = futures.remove(key);
        if (future != null) {
            future.cancel(true);
        }
    }
}
