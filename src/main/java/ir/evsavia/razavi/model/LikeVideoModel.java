/*
 * Carries a content id and a liked flag. The SerializedName keys equal the field names, so Gson's
 * JSON keys stay fixed even if the fields are renamed.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

public class LikeVideoModel {
    @SerializedName("contentId")
    private long contentId;
    @SerializedName("liked")
    private boolean liked;

    public LikeVideoModel() {
    }

    public long getContentId() {
        return contentId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
