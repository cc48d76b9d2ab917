/*
 * Binds one text-only row of a list bottom sheet: the constructor inflates the row layout through
 * the base holder and caches the text and divider views, and each bind writes the model's title
 * and shows the divider on every row except position 0.
 */
package ir.evsavia.razavi.view.components.listbottomsheet.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public class TextItemListBottomSheetViewHolder extends BaseRecyclerViewHolder {
    private static final int LAYOUT_RESOURCE_ID;
    private TextView mTextView;
    private final View mDivider;

    public TextItemListBottomSheetViewHolder(LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener itemClickListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, itemClickListener);
        mTextView = itemView.findViewById(R.id.textView);
        mDivider = itemView.findViewById(R.id.divider_line);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseRecyclerViewModel) {
        // Only TextItemListBottomSheetViewModel fits here; its generic id is not read, so any T
        // works.
        TextItemListBottomSheetViewModel viewModel = (TextItemListBottomSheetViewModel) baseRecyclerViewModel;
        mTextView.setText(viewModel.getTitle());
        // Position 0 is the model's stored list position, which the adapter renumbers after
        // inserts and removals.
        mDivider.setVisibility(baseRecyclerViewModel.getListPosition() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    static {
        LAYOUT_RESOURCE_ID = R.layout.text_item_list_bottom_sheet;
    }
}
