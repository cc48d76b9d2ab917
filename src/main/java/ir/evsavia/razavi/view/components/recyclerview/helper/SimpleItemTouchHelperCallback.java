/*
 * Adapts ItemTouchHelper gestures to the ItemTouchHelperAdapter calls onItemMove and
 * onItemDismiss, and tells ItemTouchHelperViewHolder rows when they are picked up and released.
 * Long-press drag and view swipe are both off, so gestures must be started explicitly on the
 * ItemTouchHelper.
 */
package ir.evsavia.razavi.view.components.recyclerview.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public static final float ALPHA_FULL = 1.0F;
    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * False means a long press never starts a drag; drags must be begun with
     * ItemTouchHelper.startDrag.
     */
    public boolean isLongPressDragEnabled() {
        return false;
    }

    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grids drag in all four directions (UP|DOWN|LEFT|RIGHT = 1+2+4+8 = 15) with no swipe;
        // other layouts drag UP|DOWN (3) and allow START|END swipes (16+32 = 48).
        if (manager instanceof GridLayoutManager) {
            int dragFlags = 15;
            return makeMovementFlags(dragFlags, 0);
        } else {
            int dragFlags = 3;
            int swipeFlags = 48;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Moves only between rows of the same view type; true is returned whenever the types
        // match, whatever onItemMove reports.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        } else {
            this.mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
    }

    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        this.mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-zero state means a drag or swipe has begun; the idle state at release is handled
        // by clearView instead.
        if (actionState != 0 && viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder)viewHolder;
            itemViewHolder.onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes any fade left by onChildDraw so a recycled row is not shown translucent.
        viewHolder.itemView.setAlpha(1.0F);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder)viewHolder;
            itemViewHolder.onItemClear();
        }

    }

    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == 1) {
            // Fades with swipe distance: width 1000 and dX -250 give alpha 1 - 0.25 = 0.75,
            // reaching 0 at a full-width swipe.
            float alpha = 1.0F - Math.abs(dX) / (float)viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }
}
