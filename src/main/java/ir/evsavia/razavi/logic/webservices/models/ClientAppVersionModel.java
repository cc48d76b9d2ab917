/*
 * Response model whose result describes a version record for a client type. The record holds the
 * latest and minimum version codes, the latest version name, an update link, an id and a time.
 * Gson fills each field from its SerializedName key.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class ClientAppVersionModel extends Model {

    @SerializedName("result")
    private AppVersion mAppVersion1;

    public AppVersion getAppVersionResult() {
        return mAppVersion1;
    }

    public class AppVersion {

        @SerializedName("clientType")
        private String mClientType;

        @SerializedName("id")
        private long mId;

        /**
         * Version codes are kept as strings, and text order puts "10" before "9", so a numeric
         * comparison has to parse them first.
         */
        @SerializedName("latestVersionCode")
        private String latestVersionCode;

        @SerializedName("minimumVersionCode")
        private String minimumVersionCode;

        @SerializedName("latestVersionName")
        private String latestVersionName;

        /**
         * The JSON key updateLink is read into mLink and returned by getLink.
         */
        @SerializedName("updateLink")
        private String mLink;

        @SerializedName("time")
        private long mTime;

        public String getClientType() {
            return mClientType;
        }

        public long getId() {
            return mId;
        }

        public String getLatestVersionCode() {
            return latestVersionCode;
        }

        public String getLatestVersionName() {
            return latestVersionName;
        }

        public String getLink() {
            return mLink;
        }

        public String getMinimumVersionCode() {
            return minimumVersionCode;
        }

        public long getTime() {
            return mTime;
        }
    }
}
