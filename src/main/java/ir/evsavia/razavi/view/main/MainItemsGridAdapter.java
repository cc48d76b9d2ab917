/*
 * Grid adapter for the home tiles. It creates MainItemViewHolder views wired to the fragment's
 * click and edit listeners, and applies drag moves and dismissals to its model list. Each move is
 * reported back through OnEditChangeListener.onItemMoved.
 */
package ir.evsavia.razavi.view.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.components.recyclerview.helper.ItemTouchHelperAdapter;
import ir.evsavia.razavi.view.main.viewholder.MainItemViewHolder;

import java.util.List;

public class MainItemsGridAdapter extends BaseRecyclerViewAdapter implements ItemTouchHelperAdapter {

    private Context mContext;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private OnEditChangeListener mOnEditChangeListener;
    /**
     * Size in px given to every view holder; the fragment computes it from the screen size.
     */
    private int mItemHeight;

    public MainItemsGridAdapter(Context context, int itemHeight, IRecyclerViewItemClickListener IRecyclerViewItemClickListener, OnEditChangeListener onEditChangeListener) {
        super(context);
        mContext = context;
        mItemHeight = itemHeight;
        mIRecyclerViewItemClickListener = IRecyclerViewItemClickListener;
        mOnEditChangeListener = onEditChangeListener;
    }

    /**
     * Returns the mModelsList field itself, so callers see the live list and not a copy.
     */
    public List<BaseRecyclerViewModel> getUnmodifiableModelsList() {
        return mModelsList;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder = null;
        LayoutInflater inflt = getLayoutInflater();
        // Only view type 1 gets a holder; any other type returns null.
        switch (viewType) {
            case 1:
                viewHolder = new MainItemViewHolder(mContext, mItemHeight, inflt, parent, mIRecyclerViewItemClickListener, mOnEditChangeListener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes only that row, so RecyclerView animates just the one item.
        mModelsList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Example: in A, B, C, D, moving 0 to 2 removes A to give B, C, D, then inserts it at
        // index 2 to give B, C, A, D.
        mModelsList.add(toPosition, mModelsList.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        mOnEditChangeListener.onItemMoved(fromPosition, toPosition);
        return true;
    }
}
