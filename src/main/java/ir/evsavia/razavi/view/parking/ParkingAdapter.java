/*
 * Recycler adapter for the parking list. It creates ParkingViewHolder rows and hands each one the
 * item callback, the click listener and the context given to the constructor. Item storage and the
 * remaining adapter behavior come from BaseRecyclerViewAdapter.
 */
package ir.evsavia.razavi.view.parking;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.parking.viewholder.ParkingViewHolder;

public class ParkingAdapter
        extends BaseRecyclerViewAdapter {
    public ParkingAdapter(Context context,
                          IParkingItemCallback callback,
                          IRecyclerViewItemClickListener onItemClickListener) {
        super(context);
        mIRecyclerViewItemClickListener = onItemClickListener;
        mIParkingItemCallback = callback;
        this.context = context;
    }

    /**
     * Only view type 1 builds a ParkingViewHolder; any other type gets null from this method.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ParkingViewHolder(getLayoutInflater(),
                        parent,
                        mIParkingItemCallback,
                        mIRecyclerViewItemClickListener, context);
        }
        return null;
    }

    /**
     * Kept so that every created holder shares the same listeners and context.
     */
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private IParkingItemCallback mIParkingItemCallback;
    private Context context;
}
