/*
 * Callback contract through which drag gestures report item moves and dismissals.
 */
package ir.evsavia.razavi.view.components.recyclerview.helper;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
