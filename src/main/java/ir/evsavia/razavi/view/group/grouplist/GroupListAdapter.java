/*
 * Adapter that creates group list rows. It keeps the item callback and click listener given to the
 * constructor and passes both into each new GroupListViewHolder.
 */
package ir.evsavia.razavi.view.group.grouplist;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.group.grouplist.viewholder.GroupListViewHolder;

public class GroupListAdapter extends BaseRecyclerViewAdapter {

    private IGroupListItemCallback mIGroupListItemCallback;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    public GroupListAdapter(Context context, IGroupListItemCallback iGroupListItemCallback, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(context);
        mIGroupListItemCallback = iGroupListItemCallback;
        mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;

    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only view type 1 (group list item) is supported
        if (viewType == 1)
            return new GroupListViewHolder(getContext(), getLayoutInflater(), parent, mIGroupListItemCallback, mIRecyclerViewItemClickListener);

        // Any view type other than 1 gets null here, so the models shown must all report view type
        // 1.
        return null;
    }


}
