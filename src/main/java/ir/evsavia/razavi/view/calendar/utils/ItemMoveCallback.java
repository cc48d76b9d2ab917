/*
 * Plugs into ItemTouchHelper so a RecyclerView's rows can be reordered by long-press vertical
 * drag, with swiping turned off. Each move reports the source and target adapter positions to the
 * ItemTouchHelperContract given to the constructor, which owns the data reordering. The contract
 * is also told when a StatesCityAdapter.ChooserViewHolder is picked up and when it is released.
 */
package ir.evsavia.razavi.view.calendar.utils;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.view.calendar.view.adapter.StatesCityAdapter;

public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperContract mAdapter;

    public ItemMoveCallback(ItemTouchHelperContract adapter) {
        mAdapter = adapter;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only up and down drags are allowed; no swipe directions.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so the contract side must
        // reorder its data for the rows to stay in step.
        mAdapter.onRowMoved(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Reports drag start for ChooserViewHolder rows only. The idle state is skipped because
        // ItemTouchHelper passes no holder then.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof StatesCityAdapter.ChooserViewHolder) {
                StatesCityAdapter.ChooserViewHolder myViewHolder = (StatesCityAdapter.ChooserViewHolder) viewHolder;
                mAdapter.onRowSelected(myViewHolder);
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the row's interaction ends; the contract gets onRowClear after the default
        // view reset.
        super.clearView(recyclerView, viewHolder);

        if (viewHolder instanceof StatesCityAdapter.ChooserViewHolder) {
            StatesCityAdapter.ChooserViewHolder myViewHolder = (StatesCityAdapter.ChooserViewHolder) viewHolder;
            mAdapter.onRowClear(myViewHolder);
        }
    }

    public interface ItemTouchHelperContract {

        void onRowMoved(int fromPosition, int toPosition);

        void onRowSelected(StatesCityAdapter.ChooserViewHolder myViewHolder);

        void onRowClear(StatesCityAdapter.ChooserViewHolder myViewHolder);

    }
}
