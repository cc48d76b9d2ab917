/*
 * Shows a description row of a pray text in a single TextView. On each bind it sets the text and
 * reads the size from the font size handler's third entry. Because the size is read at bind time,
 * a notifyDataSetChanged after a size change takes effect here.
 */
package ir.evsavia.razavi.view.pray.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.IFontSizeHandler;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowDescriptionViewModel;

public class PrayRowDescriptionViewHolder extends BasePrayRowViewHolder {

    private TextView mTextTextView;

    private IFontSizeHandler mIFontSizeHandler;

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_pray_row_description_list;

    public PrayRowDescriptionViewHolder(LayoutInflater inflater, ViewGroup parent, IFontSizeHandler _IFontSizeHandler, IRecyclerViewItemClickListener iRecyclerViewItemClickListener, Context context) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener, context);

        mIFontSizeHandler = _IFontSizeHandler;

        mTextTextView = (TextView) itemView.findViewById(R.id.textView1);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel _viewModel) {
        PrayRowDescriptionViewModel mPrayRowDescriptionViewModel = (PrayRowDescriptionViewModel) _viewModel;

        mTextTextView.setText(mPrayRowDescriptionViewModel.getText());
        // Index 2 holds the description size, which PrayViewerFragment defaults to 16. The
        // handler's array must hold at least three entries.
        mTextTextView.setTextSize(mIFontSizeHandler.getFontSizes()[2]);
    }
}
