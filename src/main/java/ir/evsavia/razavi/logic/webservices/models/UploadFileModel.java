/*
 * Response wrapper for a file upload. Its "result" object carries the id of the stored file and
 * the URL returned under "imageUrl".
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class UploadFileModel extends Model {

    @SerializedName("result")
    private UploadResult result;

    public UploadResult getResult() {
        return result;
    }

    /**
     * Inner (non-static) class, filled only by parsing.
     */
    public class UploadResult {

        @SerializedName("id")
        private long id;

        /**
         * Read from "imageUrl" but exposed as getUrl.
         */
        @SerializedName("imageUrl")
        private String url;

        public long getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
