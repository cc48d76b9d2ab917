/*
 * Response wrapper for a file upload whose result holds id, position and url. result has no
 * default, so getResult returns null when the response lacks that key.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class UploadQuizFileModel extends Model {
    @SerializedName("result")
    private UploadResult result;

    public UploadResult getResult() {
        return result;
    }

    public class UploadResult {
        @SerializedName("id")
        private long id;
        @SerializedName("position")
        private long position;
        @SerializedName("url")
        private String url;

        public UploadResult() {
        }

        public long getId() {
            return id;
        }

        public long getPosition() {
            return position;
        }

        public String getUrl() {
            return url;
        }

        /**
         * position is the only field with a setter; id and url are set only from JSON.
         */
        public void setPosition(long position) {
            this.position = position;
        }
    }
}
