/*
 * Adapter for the favorites list. It overrides only holder creation, building
 * FavoriteItemViewHolder rows that each get the click listener passed in at construction.
 */
package ir.evsavia.razavi.view.education;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.education.viewholder.FavoriteItemViewHolder;

/**
 * Adapter for favorite items list recyclerview
 */
public class FavoriteItemsListAdapter extends BaseRecyclerViewAdapter {


    /**
     * The same listener is handed to every holder this adapter creates, so all rows report clicks
     * to one place.
     */
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    /**
     * constructor
     *
     * @param aContext
     * @param aIRecyclerViewItemClickListener
     */
    public FavoriteItemsListAdapter(Context aContext, IRecyclerViewItemClickListener aIRecyclerViewItemClickListener) {
        super(aContext);
        mIRecyclerViewItemClickListener = aIRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup aParent, int aViewType) {

        // For any view type other than 2 this stays null and is returned as null, so every item
        // given to this adapter must report type 2.
        BaseRecyclerViewHolder baseRecyclerViewHolder = null;
        // only view type 2 (favorite item rows) is handled here
        if (aViewType == 2) {
            baseRecyclerViewHolder = new FavoriteItemViewHolder(getLayoutInflater(), aParent, mIRecyclerViewItemClickListener);
        }
        return baseRecyclerViewHolder;
    }
}
