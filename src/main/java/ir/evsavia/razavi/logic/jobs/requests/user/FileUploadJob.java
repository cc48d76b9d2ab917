/*
 * Uploads an image by reading its bytes, choosing a file name and posting both, Base64-encoded,
 * with the upload type's constant name to the image upload route through the shared ApiClient. The
 * parsed UploadImageModel comes back wrapped in an UploadImageResultEvent. The optional callback
 * is called at most once per run: with progress 100 after the post returns, or with an error from
 * the catch block. Any throwable is rethrown after the callback, so the caller of run still sees
 * the failure.
 */
package ir.evsavia.razavi.logic.jobs.requests.user;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.UploadImageResultEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.callbacks.WebServiceCallback;
import ir.evsavia.razavi.logic.webservices.enums.ImageUploadType;
import ir.evsavia.razavi.logic.webservices.models.UploadImageModel;

/**
 * Uploads an image (given as bytes or as a file) for an avatar, a nazr form or a report; the
 * server answers where it keeps it. Progress and failure go to the callback under the job id.
 */
public class FileUploadJob extends Job {
    public static final String ROUTE = "File/UploadImage";
    /**
     * The enum constant's name(), not its ordinal, is what goes into the request, so renaming a
     * constant changes what the server receives.
     */
    private final ImageUploadType type;
    private final byte[] data;
    private final String name;
    private final File file;
    private final WebServiceCallback callback;

    /**
     * Byte-array form: file stays null, so the name passed here is the only source of a file name,
     * and a null or empty name makes run send "".
     */
    public FileUploadJob(int jobId, ImageUploadType type, byte[] data, String name, WebServiceCallback callback) {
        this(jobId, type, data, name, null, callback);
    }

    /**
     * File form: the file is not read here but only when run is called, so its contents at that
     * moment are what get uploaded.
     */
    public FileUploadJob(int jobId, ImageUploadType type, String name, File file, WebServiceCallback callback) {
        this(jobId, type, null, name, file, callback);
    }

    /**
     * Both public constructors end here, each leaving either data or file null; run uses data
     * whenever it is non-null.
     */
    private FileUploadJob(int jobId, ImageUploadType type, byte[] data, String name, File file, WebServiceCallback callback) {
        super(jobId);
        this.type = type;
        this.data = data;
        this.name = name;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        try {
            // If both data and file were null, file.toPath() would throw a NullPointerException,
            // which the catch below reports to the callback as an upload error.
            byte[] bytes = data != null ? data : Files.readAllBytes(file.toPath());
            // Name is chosen in this order: a non-empty name, else the file's own name, else "".
            // For example, name "" with file photo.jpg sends "photo.jpg".
            String fileName = name != null && !name.isEmpty() ? name : file != null ? file.getName() : "";
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the request
            // field.
            UploadImageModel model = ApiClient.getInstance(context).post(ROUTE,
                    new Args(type.name(), fileName, Base64.encodeToString(bytes, Base64.NO_WRAP)), UploadImageModel.class);
            if (callback != null) {
                // Progress is reported only once the whole request has completed, so a listener
                // goes straight from nothing to 100.
                callback.onUploadProgress(getJobId(), 100);
            }
            return new UploadImageResultEvent(getJobId(), model);
        } catch (Throwable throwable) {
            if (callback != null) {
                callback.onUploadError(getJobId());
            }
            // Rethrowing after the callback means the job still fails for its caller; the callback
            // is an extra notice, not a replacement.
            throw throwable;
        }
    }

    /**
     * Request body holding the upload type name, the chosen file name and the Base64 image
     * content.
     */
    static class Args {
        final String type;
        final String name;
        final String data;

        Args(String type, String name, String data) {
            this.type = type;
            this.name = name;
            this.data = data;
        }
    }
}
