/*
 * Common base for the pray row holders. It passes the inflater, parent, layout id and click
 * listener to BaseRecyclerViewHolder and leaves onBindViewModel to each subclass.
 */
package ir.evsavia.razavi.view.pray.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BasePrayRowViewHolder extends BaseRecyclerViewHolder {

    /**
     * The context is not stored here, so a subclass that needs it, such as NewPrayListViewHolder,
     * keeps its own copy.
     */
    public BasePrayRowViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId, IRecyclerViewItemClickListener iRecyclerViewItemClickListener, Context context) {
        super(inflater, parent, layoutResId, iRecyclerViewItemClickListener);
    }
}
