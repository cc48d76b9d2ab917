/*
 * Recycler adapter for the dining guest list. It keeps a guest item callback and a click listener
 * and passes both to every guest row holder it creates.
 */
package ir.evsavia.razavi.view.dining;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.viewholder.GuestItemViewHolder;

public class GuestListAdapter extends BaseRecyclerViewAdapter {

    private IGuestItemCallback mIGuestItemCallback;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    public GuestListAdapter(Context context, IGuestItemCallback callback, IRecyclerViewItemClickListener itemClickListener) {
        super(context);

        // Setting callbacks
        mIGuestItemCallback = callback;
        mIRecyclerViewItemClickListener = itemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup VIEWvIEW, int ViewType) {
        // View type 3 is the only type handled and yields a GuestItemViewHolder inflated into the
        // given parent; any other type returns null, so guest items must use type 3.
        switch (ViewType) {
            // Guest item view type
            case 3:
                return new GuestItemViewHolder(getLayoutInflater(), VIEWvIEW, mIGuestItemCallback , mIRecyclerViewItemClickListener);
        }

        return null;
    }
}
