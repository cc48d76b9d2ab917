/*
 * Shared parent for the dining list's row holders; it only passes the inflater, parent view,
 * layout resource and row click listener on to BaseRecyclerViewHolder and adds no behaviour of its
 * own.
 */
package ir.evsavia.razavi.view.dining.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseReserveItemViewHolder extends BaseRecyclerViewHolder {
    public BaseReserveItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int layoutRes,
            IRecyclerViewItemClickListener iItemRecyclerClickListener) {
        super(layoutInflater, parent, layoutRes, iItemRecyclerClickListener);

    }
}
