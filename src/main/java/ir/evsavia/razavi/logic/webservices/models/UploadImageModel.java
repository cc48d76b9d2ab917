/*
 * Gson response model for an image upload. The "result" object gives the stored image's id and
 * URL.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class UploadImageModel extends Model {

    @SerializedName(value = "result")
    private UploadResult result;

    public UploadResult getResult() {
        return result;
    }

    public class UploadResult {
        @SerializedName(value = "id")
        private long id;

        @SerializedName(value = "imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Returns the same field as getImageUrl(), so the two getters are interchangeable.
         */
        public String getUrl() {
            return imageUrl;
        }

        public long getId() {
            return id;
        }
    }

}
