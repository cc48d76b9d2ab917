/*
 * Abstract holder that only forwards the inflater, parent, layout id and item click listener to
 * BaseRecyclerViewHolder; FileRowViewHolder extends it and supplies its own layout id.
 */
package ir.evsavia.razavi.view.support.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseReserveRowPersonViewHolder extends BaseRecyclerViewHolder{

    public BaseReserveRowPersonViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int layoutId, IRecyclerViewItemClickListener recyclerViewItemClickListener) {
        super(layoutInflater, parent, layoutId, recyclerViewItemClickListener);
    }
}
