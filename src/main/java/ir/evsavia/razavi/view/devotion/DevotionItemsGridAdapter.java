/*
 * Creates view holders for devotion items. View type 1 builds a grid cell sized by the height
 * given at construction, and view type 2 builds a text-only list row; both share the click
 * listener.
 */
package ir.evsavia.razavi.view.devotion;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.viewholder.DevotionItemViewHolder;

/**
 * adapter for devotion types, view type 1 is a grid item and view type 2 a list item
 */
public class DevotionItemsGridAdapter extends BaseRecyclerViewAdapter {

    private int mItemHeight;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    /**
     * itemHeight is the pixel size that DevotionTypeFragment.onCreateView derives from the screen
     * size and column count.
     */
    public DevotionItemsGridAdapter(Context context,
                                    int itemHeight,
                                    IRecyclerViewItemClickListener pIRecyclerViewItemClickListener) {
        super(context);
        mItemHeight = itemHeight;
        mIRecyclerViewItemClickListener = pIRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        switch (viewType) {
            // DevotionTypeFragment.replaceModelsList builds models with 1 for grid mode and 2 for
            // list mode.
            case 1:
                viewHolder = new DevotionItemViewHolder(
                        mItemHeight,getLayoutInflater(), parent,mIRecyclerViewItemClickListener);
                break;
            case 2:
                viewHolder = new DevotionSubItemViewHolder(
                        getLayoutInflater(), parent,mIRecyclerViewItemClickListener);
                break;
            // Any other view type yields a null holder.
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;
    }
}
