/*
 * Supplies row holders for the menu list, passing the click listener and context to each holder it
 * creates.
 */
package ir.evsavia.razavi.view.education;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewAdapter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.education.viewholder.EducationItemViewHolder;

public class EducationItemsListAdapter extends BaseRecyclerViewAdapter {

    private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
    public EducationItemsListAdapter(Context context,IRecyclerViewItemClickListener callback) {
        super(context);
        // Kept for every holder created, which reports row taps back through it.
        this.mIRecyclerViewItemClickListener = callback;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

       // Only view type 1 builds an EducationItemViewHolder; any other type returns null.
       switch (viewType)
       {
           case 1:
               return new EducationItemViewHolder(getLayoutInflater(),parent,mIRecyclerViewItemClickListener,getContext());
       }

       return null;

    }
}
