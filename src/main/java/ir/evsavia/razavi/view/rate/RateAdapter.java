/*
 * Supplies rate rows to the rate screen's list, creating each row holder with the click listener
 * given at construction.
 */
package ir.evsavia.razavi.view.rate;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.rate.viewholder.RateListViewHolder;

public class RateAdapter extends BaseRecyclerViewAdapter {

    /**
     * Passed to every created holder; in the rate screen it is the fragment itself.
     */
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    public RateAdapter(Context context, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(context);
        mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }

    /**
     * Only view type 1 is handled, producing a RateListViewHolder that gets the click listener;
     * any other type returns null.
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder mBaseRecyclerViewHolder = null;
        switch (viewType) {
            case 1:
                mBaseRecyclerViewHolder = new RateListViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener);
                break;
        }
        return mBaseRecyclerViewHolder;
    }
}
