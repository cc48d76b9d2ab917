/*
 * Callback with one event: the main-items arrangement option was clicked.
 */
package ir.evsavia.razavi.view.settings;

public interface ISettingsFragmentCallback {
    void onMainItemsArrangementClicked();
}
