/*
 * Shows one rate row. The constructor sets bold and ultra-light fonts on the title and
 * description. onBindViewModel reads the RateRow from a RateListViewModel and shows a green star
 * for a positive user rate and a brown one otherwise. It then fills the texts and passes the rate
 * as text to fillUserRate, which colours and sizes the number and its score label.
 */
package ir.evsavia.razavi.view.rate.viewholder;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.rate.RateFragment;
import ir.evsavia.razavi.view.rate.viewmodel.RateListViewModel;

public class RateListViewHolder extends BaseRateRowViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_rate_list;

    /**
     * Field initializers run after the super constructor returns, so these lookups search the item
     * view that super has already inflated from LAYOUT_RESOURCE_ID.
     */
    ImageView imageView = itemView.findViewById(R.id.imageView);
    TextView tv_title = itemView.findViewById(R.id.tv_title);
    TextView tv_description = itemView.findViewById(R.id.tv_description);

    TextView textView = itemView.findViewById(R.id.textView);

    public RateListViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
                          IRecyclerViewItemClickListener clickListener) {
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, clickListener);
        // Each new holder loads both typefaces from the assets again.
        tv_title.setTypeface(Typeface.createFromAsset(tv_title.getContext().getAssets(), "fonts/IRANSans(FaNum)_Bold.ttf"));
        tv_description.setTypeface(Typeface.createFromAsset(tv_description.getContext().getAssets(), "fonts/IRANSans(FaNum)_UltraLight.ttf"));
    }

    /**
     * The text is the rate, two spaces, then the score label. For rate "12" and a label of length
     * 5, the string has 9 chars. Chars 0 to 2 are blue at 1.5x size, and the gray span runs from 3
     * to 2+5+2=9, covering the second space and the whole label up to the end.
     */
    public void fillUserRate(String userRate) {
        String userScore = textView.getContext().getString(R.string.score);
        int userRateCount = userRate.length();
        Spannable s = new SpannableString(userRate + "  " + userScore );
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#00AFE6")), 0, userRateCount, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color
        s.setSpan(new RelativeSizeSpan(1.5f), 0, userRateCount, 0); // set size for rate
        s.setSpan(new ForegroundColorSpan(Color.GRAY), userRateCount + 1, userRateCount + userScore.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set color for score
        textView.setText(s, TextView.BufferType.SPANNABLE);
    }


    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseRecyclerViewModel) {

        RateFragment.RateRow rateRow = ((RateListViewModel) baseRecyclerViewModel).getRateList();

        if(rateRow.getUserRate() > 0) {
            imageView.setImageResource(R.drawable.ic_star_rezvan_green);
            imageView.setBackgroundResource(R.drawable.ic_circle_light_green_24dp);
        } else {
            imageView.setImageResource(R.drawable.ic_star_rezvan_brown);
            imageView.setBackgroundResource(R.drawable.ic_circle_cream_24dp);
        }
        tv_title.setText(rateRow.getTitle());
        String desc = rateRow.getDescription();
        tv_description.setText(desc);

        fillUserRate("" + rateRow.getUserRate());
    }
}
