/*
 * Creates view holders for the message list, with context and inflater supplied by the base
 * adapter. View type 1 yields a MessagesViewHolder wired to the message callback and the generic
 * item click listener given at construction. Every other type returns null.
 */
package ir.evsavia.razavi.view.messages;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.messages.viewholder.MessagesViewHolder;

public class MessagesAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private IMessageItemCallback mIMessageItemCallback;

    public MessagesAdapter(Context context,
                           IMessageItemCallback callback,
                           IRecyclerViewItemClickListener clickListener) {
        super(context);
        mIRecyclerViewItemClickListener = clickListener;
        mIMessageItemCallback = callback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 1 gets a holder, so any model bound here must report type 1.
        switch (viewType) {
            default:
                return null;
            case 1:
                return new MessagesViewHolder(this.getContext(),
                        getLayoutInflater(),
                        parent,
                        mIMessageItemCallback,
                        mIRecyclerViewItemClickListener);
        }
    }
}
