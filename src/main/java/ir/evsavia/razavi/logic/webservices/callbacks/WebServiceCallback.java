package ir.evsavia.razavi.logic.webservices.callbacks;

/** Progress of a file upload, reported by the upload jobs under the key (job id) they were given. */
public interface WebServiceCallback {
    void onUploadProgress(Integer key, int percent);

    void onUploadError(Integer key);
}
