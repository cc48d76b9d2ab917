/*
 * Supplies view holders for the history list's two row kinds. It hands the retry callback to the
 * waiting row's holder and the click listener to both, while the models themselves are held and
 * served by BaseRecyclerViewAdapter.
 */
package ir.evsavia.razavi.view.devotion.history;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.history.viewholder.DevotionHistoryItemViewHolder;
import ir.evsavia.razavi.view.devotion.history.viewholder.WaitingItemViewHolder;

public class DevotionHistoryListAdapter extends BaseRecyclerViewAdapter {


    /**
     * Both callbacks are fixed at construction and shared by every holder this adapter creates.
     */
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    private IWaitingItemCallback           mIWaitingItemCallback;

    public DevotionHistoryListAdapter(Context context, IWaitingItemCallback iWaitingItemCallback,
                                      IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {

        super(context);
        this.mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
        this.mIWaitingItemCallback = iWaitingItemCallback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 1 is a history item, 2 is the waiting (load more) item
        switch (viewType) {
            case 1:
                return new DevotionHistoryItemViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener);
            case 2:
                return new WaitingItemViewHolder(getLayoutInflater(), parent, mIWaitingItemCallback, mIRecyclerViewItemClickListener);
            default:
                // Any other view type yields null instead of a holder.
                return null;
        }
    }


}
