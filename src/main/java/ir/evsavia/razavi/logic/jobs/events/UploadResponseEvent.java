package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.view.culturalCompetitions.models.UploadQuizFileModel;

/** Result of UploadFileJob: where the server keeps the uploaded answer file, or why it failed. */
public class UploadResponseEvent extends ResponseEvent {
    private final UploadQuizFileModel model;
    private final String message;

    public UploadResponseEvent(int jobId, UploadQuizFileModel model, String message) {
        super(jobId);
        this.model = model;
        this.message = message;
    }

    public boolean hasError() {
        return model == null || model.getResult() == null;
    }

    public UploadQuizFileModel.UploadResult getResponse() {
        return model == null ? null : model.getResult();
    }

    public String getMessage() {
        return message;
    }
}
