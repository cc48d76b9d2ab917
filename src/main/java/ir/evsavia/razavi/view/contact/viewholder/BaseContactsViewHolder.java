/*
 * Common base for contact-list view holders; it passes inflater, parent, layout id and click
 * listener to BaseRecyclerViewHolder unchanged and adds nothing more.
 */
package ir.evsavia.razavi.view.contact.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public abstract class BaseContactsViewHolder extends BaseRecyclerViewHolder {
    public BaseContactsViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId, IRecyclerViewItemClickListener recyclerViewItemClickListener) {
        super(inflater, parent, layoutResId, recyclerViewItemClickListener);
    }
}
