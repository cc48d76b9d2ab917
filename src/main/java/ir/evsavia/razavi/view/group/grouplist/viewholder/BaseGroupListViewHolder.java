/*
 * Abstract base for group list row holders; its constructor only hands the inflater, parent,
 * layout resource and click listener to BaseRecyclerViewHolder, adding no state or behaviour of
 * its own.
 */
package ir.evsavia.razavi.view.group.grouplist.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseGroupListViewHolder extends BaseRecyclerViewHolder {

    public BaseGroupListViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutRes, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(inflater, parent, layoutRes, iRecyclerViewItemClickListener);
    }
}
