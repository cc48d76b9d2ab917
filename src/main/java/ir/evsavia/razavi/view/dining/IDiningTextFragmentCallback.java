/*
 * Callback that passes whether a find-location button is visible.
 */
package ir.evsavia.razavi.view.dining;

public interface IDiningTextFragmentCallback {

    void onFindLocationButtonVisible(boolean isVisible);
}
