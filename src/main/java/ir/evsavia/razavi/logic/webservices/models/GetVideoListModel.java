/*
 * Parsed video-list reply holding a single VideoResponse.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.VideoResponse;

public class GetVideoListModel extends Model{
    private VideoResponse result;

    public VideoResponse getResult() {
        return result;
    }

    public void setResult(VideoResponse result) {
        this.result = result;
    }
}
