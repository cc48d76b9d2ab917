package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class UploadImageModel extends Model {

    @SerializedName(value = "result")
    private UploadResult result;

    public UploadResult getResult() {
        return result;
    }

    public class UploadResult {
        @SerializedName(value = "imageUrl")
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

}
