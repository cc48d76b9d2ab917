/*
 * Abstract row holder for the daily list screens. Its constructor only forwards the inflater,
 * parent, layout id and click listener to BaseRecyclerViewHolder, so each subclass picks its own
 * layout and does its own binding.
 */
package ir.evsavia.razavi.view.daily.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

/**
 * Base holder for Daily enity
 */
public abstract class BaseDailyRowViewHolder extends BaseRecyclerViewHolder {

    /**
     * constructor
     *
     * @param aInflater
     * @param aParent
     * @param aLayoutResourceId
     * @param aIRecyclerViewItemClickListener
     */
    public BaseDailyRowViewHolder(LayoutInflater aInflater, ViewGroup aParent, int
            aLayoutResourceId, IRecyclerViewItemClickListener aIRecyclerViewItemClickListener) {
        super(aInflater, aParent, aLayoutResourceId, aIRecyclerViewItemClickListener);
    }
}
