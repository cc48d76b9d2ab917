/*
 * Shared abstract parent for both check-reserve row holders. It only passes the inflater, parent,
 * layout resource and click listener through to BaseRecyclerViewHolder and adds no state of its
 * own.
 */
package ir.evsavia.razavi.view.khadem.checkreserve.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseKhademCheckReserveItemViewHolder extends BaseRecyclerViewHolder {

    public BaseKhademCheckReserveItemViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResourceId,
            IRecyclerViewItemClickListener clickListener) {
        super(inflater, parent, layoutResourceId, clickListener);
    }
}
