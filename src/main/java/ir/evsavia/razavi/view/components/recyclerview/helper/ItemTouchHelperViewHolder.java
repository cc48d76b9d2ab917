/*
 * Hooks a view holder implements to react when a drag picks it up and when it is released.
 */
package ir.evsavia.razavi.view.components.recyclerview.helper;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
