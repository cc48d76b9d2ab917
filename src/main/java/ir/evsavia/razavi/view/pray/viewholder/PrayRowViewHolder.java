/*
 * Shows one line of a pray text in a JustifiedTextView with a font loaded from assets, and an
 * optional translation beneath it. Each bind reads sizes from the font size handler, index 0 for
 * the text and 1 for the translation. Rows alternate white and light grey backgrounds by list
 * position.
 */
package ir.evsavia.razavi.view.pray.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.codesgood.views.JustifiedTextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.pray.IFontSizeHandler;
import ir.evsavia.razavi.view.pray.viewmodel.PrayRowViewModel;

public class PrayRowViewHolder extends BasePrayRowViewHolder {

    private JustifiedTextView mTextTextView;
    private JustifiedTextView mTranslationTextView;

    private IFontSizeHandler mIFontSizeHandler;
    private Typeface mTypeface;
    private String text;
    private LinearLayout root_layout;

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_pray_row_list;

    public PrayRowViewHolder(LayoutInflater inflater, ViewGroup parent, IFontSizeHandler _IFontSizeHandler, IRecyclerViewItemClickListener iRecyclerViewItemClickListener, Context context) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener, context);

        mIFontSizeHandler = _IFontSizeHandler;

        mTextTextView = (JustifiedTextView) itemView.findViewById(R.id.txt_arabic); // item_pray_row_list is shared with ViewPrayAdapter, whose ids it carries
        mTranslationTextView = (JustifiedTextView) itemView.findViewById(R.id.txt_translate);

        root_layout = (LinearLayout) itemView.findViewById(R.id.root_layout);


        // The typeface is loaded from the asset path in the uthmani_font_path string once per
        // holder, not per bind, and applied on every bind.
        mTypeface = Typeface.createFromAsset(mTextTextView.getContext().getAssets(), mTextTextView.getContext().getResources().getString(R.string.uthmani_font_path));


    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel _viewModel) {
        PrayRowViewModel mPrayRowViewModel = (PrayRowViewModel) _viewModel;
        text = mPrayRowViewModel.getText();
        mTextTextView.setTextSize(mIFontSizeHandler.getFontSizes()[0]);
        mTranslationTextView.setTextSize(mIFontSizeHandler.getFontSizes()[1]);
        // Only the text goes through DigitFormatter.formatText. The translation is set as given.
        mTextTextView.setText(DigitFormatter.formatText(text));

        // A null or empty translation hides the view with GONE so it takes no space. VISIBLE is
        // set back explicitly because holders are reused across rows.
        if (mPrayRowViewModel.getTranslation() != null && !mPrayRowViewModel.getTranslation().isEmpty()) {
            mTranslationTextView.setVisibility(View.VISIBLE);
            mTranslationTextView.setText(mPrayRowViewModel.getTranslation());
        } else {
            mTranslationTextView.setVisibility(View.GONE);
        }
        mTextTextView.setTypeface(mTypeface);


        // Even positions are white and odd ones #F7F7F7: position 0 is white and position 3 is
        // grey. Both branches set a color, so reuse never keeps an old one.
        if (_viewModel.getListPosition() % 2 == 0){
            root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }else {
            root_layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        }

    }
}
