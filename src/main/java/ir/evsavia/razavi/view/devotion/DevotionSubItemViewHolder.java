/*
 * Shows one devotion item as a text row in the list mode of DevotionItemsGridAdapter, inflating
 * the simple chooser item layout and passing clicks to the listener given to the base holder.
 */
package ir.evsavia.razavi.view.devotion;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.viewmodel.DevotionItemViewModel;

class DevotionSubItemViewHolder extends BaseRecyclerViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_simple_chooser_dialog;
    private TextView mTextView;

    public DevotionSubItemViewHolder(LayoutInflater inflater,
                                     ViewGroup parent,
                                     IRecyclerViewItemClickListener pIRecyclerViewItemClickListener) {

        super(inflater, parent, LAYOUT_RESOURCE_ID,pIRecyclerViewItemClickListener);

        mTextView = itemView.findViewById(R.id.text_view);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseViewModel) {
        // The bound model must be a DevotionItemViewModel or the cast throws ClassCastException;
        // only its title is shown here.
        DevotionItemViewModel devotionItemViewModel = (DevotionItemViewModel) baseViewModel;
        mTextView.setText(devotionItemViewModel.getTitle());
    }

}
