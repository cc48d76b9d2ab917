/*
 * Parses a result array of banner entries, each with a title, timestamps, links, an active flag, a
 * multimedia object and a category string. These fields lack SerializedName, so Gson matches each
 * JSON key to the exact field name.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.BannerCategory;

public class GetListOfBannersModel extends Model {

    @SerializedName("result")
    private BannerResult[] mBannerResult;

    public BannerResult[] getBannerResult() {
        return mBannerResult;
    }

    public enum BannerType {
        HOME
    }

    public class BannerResult {
        private long id;

        private String bannerTitle;
        private long lastModify;
        private boolean active;
        private String link;
        private String uri;
        private String bannerType;

        private MultiMedia multiMedia;

        public String getBannerTitle() {
            return bannerTitle;
        }

        /**
         * Converts the stored string with BannerCategory.valueOf on each call. The match is exact
         * and case-sensitive, and a null or unmatched string throws instead of returning a
         * default.
         */
        public BannerCategory getBannerType() {
            return BannerCategory.valueOf(bannerType);
        }

        public long getId() {
            return id;
        }

        public long getLastModify() {
            return lastModify;
        }

        public String getLink() {
            return link;
        }

        public MultiMedia getMultiMedia() {
            return multiMedia;
        }

        public String getUri() {
            return uri;
        }

        public boolean isActive() {
            return active;
        }

    }

}
