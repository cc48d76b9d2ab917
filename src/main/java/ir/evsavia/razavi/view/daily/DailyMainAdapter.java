/*
 * RecyclerView adapter for the daily list. It keeps the click listener it is given and passes it
 * into every DailyListViewHolder it creates, so row clicks reach that listener, which in the shown
 * code is DailyFragment. Row data comes through the base adapter's replaceModelsList.
 */
package ir.evsavia.razavi.view.daily;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.daily.viewholder.DailyListViewHolder;

public class DailyMainAdapter extends BaseRecyclerViewAdapter {

    // Reference to interface for item click listener
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    /*
     * DailyMainAdapter Constructor
     */
    public DailyMainAdapter(Context context, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(context);

        // Stored so each new holder gets the same listener, and every row reports clicks to one
        // place.
        this.mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Return required ViewHolder
        switch (viewType) {

            // Only view type 1 builds a holder, a DailyListViewHolder inflated into the parent
            // with the stored listener.
            case 1:
                return new DailyListViewHolder(getLayoutInflater(),
                        parent,
                        mIRecyclerViewItemClickListener);

            // Any other view type gets null here, so every row shown by this adapter must use view
            // type 1.
            default:
                return null;

        }

    }

}
