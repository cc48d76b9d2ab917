/*
 * Lets the periodic devotion fragment toggle the delete menu item and request saving.
 */
package ir.evsavia.razavi.view.devotion.periodic;

public interface IPeriodicDevotionFragmentCallback {
    void onChangeMenuItem(boolean isDeleteVisible);
    void onSaveClicked();
}
