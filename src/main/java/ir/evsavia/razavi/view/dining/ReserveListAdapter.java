/*
 * Creates the row views for the dining reservation list. View type 1 gets a ReserveItemViewHolder
 * for a reserved meal, and view type 2 gets a ReserveTokenItemViewHolder for a reservation token.
 * Both holders receive the same item callback and row click listener passed into the constructor,
 * so button presses and row taps on either kind of row are reported to one owner.
 */
package ir.evsavia.razavi.view.dining;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.viewholder.ReserveItemViewHolder;
import ir.evsavia.razavi.view.dining.viewholder.ReserveTokenItemViewHolder;

public class ReserveListAdapter extends BaseRecyclerViewAdapter {
    private IReserveItemCallback mIReserveItemCallback;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    public ReserveListAdapter(Context context, IReserveItemCallback iReserveItemCallback,
            IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(context);
        mIReserveItemCallback = iReserveItemCallback;
        mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // reserved meal item
            case 1:
                return new ReserveItemViewHolder(getLayoutInflater(), parent, mIReserveItemCallback,
                        mIRecyclerViewItemClickListener);

            // reserve token item
            case 2:
                return new ReserveTokenItemViewHolder(getLayoutInflater(), parent, mIReserveItemCallback,
                        mIRecyclerViewItemClickListener);

            // Any other view type yields no holder at all, so only view types 1 and 2 can be
            // displayed by this adapter.
            default:
                return null;
        }

    }
}
