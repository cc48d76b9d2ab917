/*
 * Creates the view holders for a pray viewer list. View type 2 gets a PrayRowViewHolder and view
 * type 3 a PrayRowDescriptionViewHolder. Both receive the same font size handler and click
 * listener given to the constructor, so one object controls text sizes for every row.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.viewholder.PrayRowDescriptionViewHolder;
import ir.evsavia.razavi.view.pray.viewholder.PrayRowViewHolder;

public class PrayViewerAdapter extends BaseRecyclerViewAdapter {

    /**
     * Passed to every holder, which reads the sizes again on each bind rather than caching them.
     */
    private IFontSizeHandler mIFontSizeHandler;
    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;

    public PrayViewerAdapter(Context context, IFontSizeHandler _IFontSizeHandler, IRecyclerViewItemClickListener _IRecyclerViewItemClickListener) {
        super(context);

        this.mIFontSizeHandler = _IFontSizeHandler;
        this.mIRecyclerViewItemClickListener = _IRecyclerViewItemClickListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type number alone picks the row kind.
        switch (viewType) {
            // pray row
            case 2:

                return new PrayRowViewHolder(getLayoutInflater(), parent, mIFontSizeHandler, mIRecyclerViewItemClickListener, getContext());

            // pray row description
            case 3:

                return new PrayRowDescriptionViewHolder(getLayoutInflater(), parent, mIFontSizeHandler, mIRecyclerViewItemClickListener, getContext());
        }

        // Any other view type, including 0, falls through to null here.
        return null;
    }
}
