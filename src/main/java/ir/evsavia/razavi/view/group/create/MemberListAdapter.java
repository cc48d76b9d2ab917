/*
 * Adapter for the member list in the group form. On top of BaseRecyclerViewAdapter it keeps two
 * listeners and passes both to every member row holder it creates, so the fragment gets both row
 * clicks and delete taps.
 */
package ir.evsavia.razavi.view.group.create;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.create.viewholder.MemberListViewHolder;
import ir.evsavia.razavi.view.mehmansara.IRecyclePersonDeleteClick;

public class MemberListAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private IRecyclePersonDeleteClick deleteClick;

    public MemberListAdapter(Context context,
                             IRecyclerViewItemClickListener listener,
                             IRecyclePersonDeleteClick deleteClick) {

        super(context);
        this.mIRecyclerViewItemClickListener = listener;
        this.deleteClick=deleteClick;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 builds a MemberListViewHolder with the adapter's context, inflater and both
        // listeners.
        switch (viewType) {

            // member row
            case 1:
                return new MemberListViewHolder(getContext(), getLayoutInflater(), viewGroup,
                        mIRecyclerViewItemClickListener, deleteClick);

            default:
                return null;

        }
    }

}
