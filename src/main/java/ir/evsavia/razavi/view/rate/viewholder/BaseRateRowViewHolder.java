/*
 * Abstract base for the rate list's view holders; it adds nothing of its own and forwards the
 * inflater, parent, layout id and click listener to BaseRecyclerViewHolder.
 */
package ir.evsavia.razavi.view.rate.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseRateRowViewHolder extends BaseRecyclerViewHolder {

    public BaseRateRowViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int layoutResourceId,
                                 IRecyclerViewItemClickListener clickListener) {
        super(layoutInflater, parent, layoutResourceId, clickListener);
    }
}
