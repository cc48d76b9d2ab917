/*
 * Callbacks from the tile grid and its view holders to the host: the edit-mode flag, drag start,
 * and notices when a tile is moved, released or removed.
 */
package ir.evsavia.razavi.view.main;

import ir.evsavia.razavi.view.components.recyclerview.helper.OnStartDragListener;
import ir.evsavia.razavi.view.main.viewmodel.BaseMainItemViewModel;

public interface OnEditChangeListener extends OnStartDragListener {
    boolean isInEditMode();
    void onItemMoved(int fromPosition, int toPosition);
    void onItemReleased(BaseMainItemViewModel item);
    void onItemRemove(BaseMainItemViewModel itemToDelete);
}
