/*
 * Abstract base for group member row holders. It adds no behavior and passes the inflater, parent,
 * layout resource and click listener unchanged to BaseRecyclerViewHolder.
 */
package ir.evsavia.razavi.view.group.create.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseMemberListViewHolder extends BaseRecyclerViewHolder {

    /**
     * Subclasses choose the row layout; MemberListViewHolder passes its own fixed resource here.
     */
    public BaseMemberListViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int layoutResId,
                                    IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(layoutInflater, parent, layoutResId, iRecyclerViewItemClickListener);
    }
}
