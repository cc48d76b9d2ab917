/*
 * Recycler adapter for the member list in the bottom sheet. It holds the row-level call/message
 * callback and the whole-row click listener and passes both to each UserListViewHolder it creates.
 * This way a tap on an icon and a tap on the row reach different handlers.
 */
package ir.evsavia.razavi.view.map.userslist;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.map.userslist.viewholder.UserListViewHolder;

public class UserListAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private IUserListItemCallback mIUserListItemCallback;

    public UserListAdapter(Context aContext, IUserListItemCallback aUserListItemCallback, IRecyclerViewItemClickListener aItemClickListener) {
        super(aContext);
        mIRecyclerViewItemClickListener = aItemClickListener;
        mIUserListItemCallback = aUserListItemCallback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {

        // Only view type 3 produces a holder; any other type makes this method return null.
        switch (aViewType) {

            // user list item view type
            case 3:
                return new UserListViewHolder(getContext(), getLayoutInflater(), aParent, mIUserListItemCallback, mIRecyclerViewItemClickListener);
            default:
                return null;
        }
    }
}
