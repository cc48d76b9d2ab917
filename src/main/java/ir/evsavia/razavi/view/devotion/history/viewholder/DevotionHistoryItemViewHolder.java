/*
 * Fills one row of the payment history list from a DevotionHistoryViewModel. The constructor looks
 * up the row's views once. onBindViewModel then reads the wrapped history result and sets a
 * colored status line, the referral code when one exists, the formatted date, the amount, and a
 * title and icon. The title and icon come from the result's own type object when it is present,
 * and otherwise from a fixed table keyed on the type string. Every bind overwrites all of these
 * views, because holders in a recycler view are reused for different records.
 */
package ir.evsavia.razavi.view.devotion.history.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.AmountTextWatcher;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.devotion.history.viewmodel.DevotionHistoryViewModel;

public class DevotionHistoryItemViewHolder extends BaseRecyclerViewHolder {
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_devotion_history_list;

    private TextView mTitleTextView;
    private TextView mSubtitleTextView;
    private TextView referralCode;
    private TextView referralCodeLabel;
    private TextView mDateTextView;
    private TextView mPriceTextView;
    private ImageView mImageView;

    /**
     * The super call receives the inflater and the layout id and provides itemView, so the lookups
     * below must come after it. Doing them once here keeps findViewById out of every bind.
     */
    public DevotionHistoryItemViewHolder(LayoutInflater layoutInflater, ViewGroup parentView, IRecyclerViewItemClickListener clickListener) {
        super(layoutInflater, parentView, LAYOUT_RESOURCE_ID, clickListener);
        mTitleTextView = (TextView) itemView.findViewById(R.id.title_textView);
        mSubtitleTextView = (TextView) itemView.findViewById(R.id.subtitle_textView);
        referralCode = (TextView) itemView.findViewById(R.id.referralCode);
        referralCodeLabel = (TextView) itemView.findViewById(R.id.referralCodeLabel);
        mDateTextView = (TextView) itemView.findViewById(R.id.date_textView);
        mPriceTextView = (TextView) itemView.findViewById(R.id.price_textView);
        mImageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel baseModel) {
        // The adapter must give this holder only DevotionHistoryViewModel items, since any other
        // model type fails this cast with a ClassCastException.
        DevotionHistoryViewModel model = (DevotionHistoryViewModel) baseModel;
        // The state picks the subtitle text and color. SUCCESSFUL gives the success string in
        // green, PEND a pending label in orange, and every other value the failure string in red.
        // The state must be non-null, because switching on a null enum throws
        // NullPointerException.
        switch (model.getServiceModel().getState()) {
            case SUCCESSFUL:
                mSubtitleTextView.setText(R.string.successfull_payment);
                mSubtitleTextView.setTextColor(mSubtitleTextView.getResources().getColor(R.color.green_text));
                break;
            // This label is a literal rather than a string resource, unlike the other two cases.
            case PEND:
                mSubtitleTextView.setText("پرداخت ناتمام");
                mSubtitleTextView.setTextColor(mSubtitleTextView.getResources().getColor(R.color.orange_text));
                break;
            default:
                mSubtitleTextView.setText(R.string.failed_payment);
                mSubtitleTextView.setTextColor(mSubtitleTextView.getResources().getColor(R.color.red_text));
        }

        // Both branches set visibility explicitly. Without that, a reused holder last bound to a
        // record without a code would keep the code and its label hidden.
        if (model.getServiceModel().getReferralCode() == null){
            referralCode.setVisibility(View.GONE);
            referralCodeLabel.setVisibility(View.GONE);
        }

        else {
            referralCode.setVisibility(View.VISIBLE);
            referralCodeLabel.setVisibility(View.VISIBLE);
            referralCode.setText(model.getServiceModel().getReferralCode());
        }



        // getNazrResult() must be non-null for every record, since both this line and the fallback
        // title switch dereference it.
        String date = DateFormatter.formatDate(mDateTextView.getContext(), model.getServiceModel().getNazrResult().getDate());
        mDateTextView.setText(date);

        // The stored amount is divided by 10 before display, so an amount of 250000 is shown as
        // 25000. That number goes through AmountTextWatcher.formatText and is then substituted
        // into the x_tooman format string.
        String amount = String.format(mPriceTextView.getContext().getString(R.string.x_tooman), AmountTextWatcher.formatText(String.valueOf(model.getServiceModel().getAmount() / 10)));
        mPriceTextView.setText(amount);

        // When the result carries its own type object, its icon URL is loaded with
        // R.drawable.ic_card_line as the drawable argument, its title is used as is, and the
        // string table below is skipped.
        if (model.getServiceModel().getmNazrType() != null) {
            ImageLoader.loadImage(mImageView.getContext(), mImageView, model.getServiceModel().getmNazrType().getIconUrl(), R.drawable.ic_card_line, 18);
            mTitleTextView.setText(model.getServiceModel().getmNazrType().getTitle());
        } else {
            // This fallback runs when no type object came with the result. Each type string
            // selects a local drawable, passed with a null URL, and a title resource. A string
            // matching no case gets the card icon and an empty title, so nothing an earlier bind
            // left on this reused holder remains. A null type string throws, because a string switch calls
            // hashCode on it.
            switch (model.getServiceModel().getNazrResult().getNazrType().getType()) {
                case "nazr.common":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_card_line, 18);
                    mTitleTextView.setText(R.string.general_devotion);
                    break;
                case "nazr.farsh":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_carpet_line, 18);
                    mTitleTextView.setText(R.string.carpet_devotion);
                    break;
                case "nazr.ketab":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_book_line, 18);
                    mTitleTextView.setText(R.string.cultural_devotion);
                    break;
                case "nazr.eetam":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_komak_be_aytaam_line, 18);
                    mTitleTextView.setText(R.string.orphan_helping);
                    break;
                case "nazr.ghorbani":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_blood_line, 18);
                    mTitleTextView.setText(R.string.sacrifice);
                    break;
                case "nazr.zaershahr":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_city_line, 18);
                    mTitleTextView.setText(R.string.zaershahr);
                    break;
                case "nazr.aghighe":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_aghighe_line, 18);
                    mTitleTextView.setText(R.string.aghighe);
                    break;
                case "nazr.sadaghe":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_sadaghe_line, 18);
                    mTitleTextView.setText(R.string.charity);
                    break;
                case "nazr.quran":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_quran_line, 18);
                    mTitleTextView.setText(R.string.hoky_quran);
                    break;
                case "nazr.flood":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_flood_line, 18);
                    mTitleTextView.setText(R.string.flood);
                    break;
                case "nazr.omran":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_haram_line, 18);
                    mTitleTextView.setText(R.string.shrine_development);
                    break;
                case "nazr.corona":
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_corona_line, 18);
                    mTitleTextView.setText(R.string.corona);
                    break;
                case "nazr.zaer-avvali" :
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_ziarat_avali_line, 18);
                    mTitleTextView.setText(R.string.first_pilgrimage);
                    break;
                case "nazr.mehmansara" :
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_mehmansara_line, 18);
                    mTitleTextView.setText(R.string.majesty_motel);
                    break;
                default:
                    ImageLoader.loadImage(mImageView.getContext(), mImageView, null, R.drawable.ic_card_line, 18);
                    mTitleTextView.setText("");
                    break;

            }
        }
    }
}
