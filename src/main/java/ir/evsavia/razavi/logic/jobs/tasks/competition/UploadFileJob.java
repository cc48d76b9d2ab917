package ir.evsavia.razavi.logic.jobs.tasks.competition;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.callbacks.WebServiceCallback;
import ir.evsavia.razavi.view.culturalCompetitions.models.UploadQuizFileModel;

/**
 * Uploads the file (or voice recording) answering one question of a competition; the server
 * answers the id it keeps the file under, to send with the answer sheet. Progress and failure go to
 * the callback under the job id; the question's position in the list goes with the request.
 */
public class UploadFileJob extends Job {
    public static final String ROUTE = "Quiz/UploadQuizFile";
    private final int competitionId;
    private final int questionId;
    private final File file;
    private final WebServiceCallback callback;
    private final int position;

    public UploadFileJob(int requestId, int competitionId, int questionId, File file, WebServiceCallback callback, int position) {
        super(requestId);
        this.competitionId = competitionId;
        this.questionId = questionId;
        this.file = file;
        this.callback = callback;
        this.position = position;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            UploadQuizFileModel model = ApiClient.getInstance(context).post(ROUTE,
                    new Args(competitionId, questionId, position, file.getName(), Base64.encodeToString(bytes, Base64.NO_WRAP)),
                    UploadQuizFileModel.class);
            if (callback != null) {
                callback.onUploadProgress(getJobId(), 100);
            }
            return new UploadResponseEvent(getJobId(), model, model.getmMessage());
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onUploadError(getJobId());
            }
            throw throwable;
        }
    }

    static class Args {
        final int competitionId;
        final int questionId;
        final int position;
        final String name;
        final String data;

        Args(int competitionId, int questionId, int position, String name, String data) {
            this.competitionId = competitionId;
            this.questionId = questionId;
            this.position = position;
            this.name = name;
            this.data = data;
        }
    }
}
