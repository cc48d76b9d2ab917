/*
 * Response model holding a Video under result; Gson maps it by field name because no annotation is
 * given.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.Video;

public class ContentVideoModel extends Model {

    private Video result;

    public Video getResult() {
        return result;
    }

    public void setResult(Video result) {
        this.result = result;
    }
}
