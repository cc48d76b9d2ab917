/*
 * Response wrapper whose result array becomes a list of Media items, readable and replaceable
 * through its accessors.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.model.Media;

import java.util.List;

public class GetMediaModel extends Model {
    private List<Media> result;

    public List<Media> getResult() {
        return result;
    }

    public void setResult(List<Media> result) {
        this.result = result;
    }
}
