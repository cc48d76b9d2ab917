/*
 * Response wrapper holding one LiveResponse under the result key, with a plain getter and setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import ir.evsavia.razavi.view.player.LiveResponse;

public class GetLiveListModel extends Model {

    private LiveResponse result;

    public LiveResponse getResult() {
        return result;
    }

    public void setResult(LiveResponse result) {
        this.result = result;
    }
}
