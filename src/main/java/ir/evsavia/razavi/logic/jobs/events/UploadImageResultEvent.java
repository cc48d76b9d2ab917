/*
 * Wraps the upload reply and reads its result on each call rather than storing it; getUploadResult
 * and getResult return the same value.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.UploadImageModel;

/** Result of FileUploadJob: where the server keeps the uploaded image. */
public class UploadImageResultEvent extends ResponseEvent {
    private final UploadImageModel model;

    public UploadImageResultEvent(int jobId, UploadImageModel model) {
        super(jobId);
        this.model = model;
    }

    public UploadImageModel.UploadResult getUploadResult() {
        return model.getResult();
    }

    public UploadImageModel.UploadResult getResult() {
        return model.getResult();
    }

    /**
     * An upload counts as failed exactly when the reply has no result object.
     */
    public boolean isFailed() {
        return model.getResult() == null;
    }
}
