/*
 * Creates the row holders for the prayer list's RecyclerView. It passes each holder the inflater,
 * parent, context and item-click listener (in practice the owning NewPrayListFragment), so taps
 * reach the fragment's onItemClick.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.viewholder.NewPrayListViewHolder;

public class NewPrayListAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
Context context;
    public NewPrayListAdapter(Context context, IRecyclerViewItemClickListener listener) {
        super(context);
        mIRecyclerViewItemClickListener = listener;
        this.context =context;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = null;
        // Only view type 1 produces a NewPrayListViewHolder; any other value leaves holder null
        // and returns it as is.
        switch (viewType) {
            case 1:
                holder = new NewPrayListViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener,context);
                break;
        }
        return holder;
    }
}
