/*
 * Creates contact row holders for the contact selection list, passing each holder the item click
 * and check change listeners given at construction, so both events reach the code that built the
 * adapter.
 */
package ir.evsavia.razavi.view.contact;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.contact.viewholder.ContactSelectionViewHolder;
import ir.evsavia.razavi.view.contact.viewmodel.BaseContactsViewModel;

public class NewContactsSelectionListAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private OnItemCheckChangeListener mOnItemCheckChangeListener;

    public NewContactsSelectionListAdapter(Context context, IRecyclerViewItemClickListener iRecyclerViewItemClickListener, OnItemCheckChangeListener onItemCheckChangeListener) {
        super(context);
        mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
        mOnItemCheckChangeListener = onItemCheckChangeListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only BaseContactsViewModel.TYPE_CONTACT is mapped to a holder; every other view type
        // gets null.
        if (viewType == BaseContactsViewModel.TYPE_CONTACT)
            return new ContactSelectionViewHolder(getContext(), getLayoutInflater(), parent, mIRecyclerViewItemClickListener, mOnItemCheckChangeListener);
        return null;
    }
}
