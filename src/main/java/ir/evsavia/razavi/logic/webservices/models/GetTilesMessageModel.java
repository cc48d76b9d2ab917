/*
 * Holds the parsed reply of a tile-message request. Gson maps the JSON "result" array onto
 * GetTilesMessageResult elements, each carrying a tile's text, link, app-version bounds, client
 * type and a usability flag. Callers read the array through getTilesMessageResults, and the raw
 * tile type string is turned into an enum only when read.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.TileMessageType;

public class GetTilesMessageModel extends Model {
    @SerializedName("result")
    private GetTilesMessageResult[] mGetTilesMessageResults;

    public GetTilesMessageResult[] getTilesMessageResults() {
        return mGetTilesMessageResults;
    }

    public class GetTilesMessageResult {
        @SerializedName("clientType")
        private String mClientType;
        @SerializedName("id")
        private int mId;
        @SerializedName("link")
        private String mLink;
        @SerializedName("maxAppVersion")
        private String mMaxAppVersion;
        @SerializedName("minAppVersion")
        private String mMinAppVersion;
        @SerializedName("text")
        private String mText;
        @SerializedName("tileType")
        private String tileType;
        @SerializedName("canUse")
        private boolean canUse;
        public String getClientType() {
            return mClientType;
        }

        public int getId() {
            return mId;
        }

        public String getLink() {
            return mLink;
        }

        public String getMaxAppVersion() {
            return mMaxAppVersion;
        }

        public String getMinAppVersion() {
            return mMinAppVersion;
        }

        public String getText() {
            return mText;
        }

        public TileMessageType getTileType() {
            // Enum.valueOf needs the exact constant name, so a string matching no TileMessageType
            // constant throws IllegalArgumentException, and a missing "tileType" (null) throws
            // NullPointerException.
            return TileMessageType.valueOf(tileType);
        }

        public boolean isCanUse() {
            return canUse;
        }
    }
}
