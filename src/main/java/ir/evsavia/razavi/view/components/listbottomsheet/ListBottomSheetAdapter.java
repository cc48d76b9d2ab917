/*
 * Recycler adapter for list bottom sheets that maps each view type to a view holder and hands
 * every holder the same click listener supplied at construction.
 */
package ir.evsavia.razavi.view.components.listbottomsheet;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.listbottomsheet.viewholder.TextAndIconItemListBottomSheetViewHolder;
import ir.evsavia.razavi.view.components.listbottomsheet.viewholder.TextItemListBottomSheetViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public class ListBottomSheetAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    /**
     * The listener is stored and passed to each holder created, so clicks on any row reach it.
     */
    public ListBottomSheetAdapter(Context context, IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(context);
        mIRecyclerViewItemClickListener = iRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 2 builds a text-and-icon row and type 1 a text-only row; any other type yields
        // null.
        switch (viewType) {
            case 2: // text and icon item
                return new TextAndIconItemListBottomSheetViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener);
            case 1: // text item
                return new TextItemListBottomSheetViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener);
        }
        return null;
    }
}
