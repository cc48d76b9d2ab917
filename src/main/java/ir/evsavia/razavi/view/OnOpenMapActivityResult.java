/*
 * Callback that ActivityHelper.startMapActivity notifies with onSuccess once the map screen's
 * launch request has been sent.
 */
package ir.evsavia.razavi.view;

public interface OnOpenMapActivityResult {
    void onSuccess();
    void onError();
}
