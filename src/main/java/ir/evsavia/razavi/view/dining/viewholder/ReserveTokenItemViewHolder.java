/*
 * Binds one reservation-token row: a fixed invitation background, the token title, its maximum
 * count and, when the token has an expiry, the expiry day in the Persian calendar. When that day
 * is already past, the reserve button is hidden and an expired overlay is shown. The reserve
 * button forwards the bound ReserveTokenItemViewModel to the IReserveItemCallback given at
 * construction.
 */
package ir.evsavia.razavi.view.dining.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.IReserveItemCallback;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveTokenItemViewModel;

import java.util.Calendar;

public class ReserveTokenItemViewHolder extends BaseReserveItemViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_reserve_token_list;
    private Context mContext;
    private Button mReserveButton;
    private TextView mReserveMealTextView, mReserveDateTextView, mReserveCountTextView;
    private ImageView mImageView, mOverlappingImageView;

    public ReserveTokenItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, IReserveItemCallback iReserveItemCallback,
            IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener);
        mContext = itemView.getContext();
        mReserveMealTextView = (TextView) itemView.findViewById(R.id.reserve_meal_textView);
        mReserveDateTextView = (TextView) itemView.findViewById(R.id.reserve_date_textView);
        mReserveCountTextView = (TextView) itemView.findViewById(R.id.reserve_count_textView);
        mReserveButton = (Button) itemView.findViewById(R.id.reserve_button);
        mImageView = (ImageView) itemView.findViewById(R.id.imageView);
        mOverlappingImageView = (ImageView) itemView.findViewById(R.id.overlapping_imageView);

        // Reads the model at click time, so a reused holder reports the token it currently shows.
        mReserveButton.setOnClickListener(v -> onReserveClicked(iReserveItemCallback, v));
    }

    private void onReserveClicked(IReserveItemCallback iReserveItemCallback, View view) {
        iReserveItemCallback.onReserveClick((ReserveTokenItemViewModel) getViewModel());
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        ReserveTokenItemViewModel item = (ReserveTokenItemViewModel) viewModel;
        ReserveToken reserveTokenModel = item.getServiceModel();
        // Every token row uses the same invitation background, unlike reserved-meal rows, whose
        // image depends on the meal.
        Glide.with(mContext)
                .load(R.drawable.img_bg_invite)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(mImageView);
        mReserveMealTextView.setText(reserveTokenModel.getTitle());
        mReserveCountTextView.setText(String.format("%s %s", mContext.
                getString(R.string.volume), reserveTokenModel.getMaxCount()));

        // Without an expiry the date text is cleared, the button is shown and the overlay hidden.
        if (reserveTokenModel.getExpires() != null) {
            // Keeps only the part before the "T" of a timestamp-style value, then splits it into
            // year, month and day; a value with no "T" is used whole. Parts that are missing or
            // not numeric throw while binding.
            String[] date = reserveTokenModel.getExpires().split("T")[0].split("-");
            int gYear = Integer.parseInt(date[0]);
            int gMonth = Integer.parseInt(date[1]);
            int gDay = Integer.parseInt(date[2]);

            GregorianDate gregorianDate = new GregorianDate(mContext, gYear, gMonth, gDay);
            PersianDate persianDate = DateConverter.convert(mContext, gregorianDate);
            // Fixed-date tokens get the expiration_in label and others get the expiration label,
            // with the same formatted date after it.
            if (reserveTokenModel.isFixedDate()) {
                mReserveDateTextView.setText(String.format("%s %s", mContext.getString(R.string.expiration_in), DateFormatter.format(persianDate)));
            } else {
                mReserveDateTextView.setText(String.format("%s %s", mContext.getString(R.string.expiration), DateFormatter.format(persianDate)));
            }

            // check time
            Calendar today = Calendar.getInstance();
            // Both calendars are set to midnight so only the day is compared, as in
            // ReserveItemViewHolder.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);

            Calendar gCalendar = gregorianDate.toCalendar();
            gCalendar.set(Calendar.HOUR_OF_DAY, 0);
            gCalendar.set(Calendar.MINUTE, 0);
            gCalendar.set(Calendar.SECOND, 0);
            gCalendar.set(Calendar.MILLISECOND, 0);

            // check reserve
            {
                // The token stays usable through its whole expiry day; only from the following day
                // is the button hidden and the expired overlay loaded. Both branches set both
                // views because holders are reused.
                if (today.getTimeInMillis() > gCalendar.getTimeInMillis()) {
                    mReserveButton.setVisibility(View.GONE);
                    mOverlappingImageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.drawable.img_bg_expired)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(mOverlappingImageView);
                } else {
                    mReserveButton.setVisibility(View.VISIBLE);
                    mOverlappingImageView.setVisibility(View.GONE);
                }
            }
            mReserveButton.setVisibility(today.getTimeInMillis() > gCalendar.getTimeInMillis() ?
                    View.GONE : View.VISIBLE);
        } else {
            // Cleared so a reused holder does not show the expiry of a token it displayed before.
            mReserveDateTextView.setText("");
            mReserveButton.setVisibility(View.VISIBLE);
            mOverlappingImageView.setVisibility(View.GONE);
        }

    }
}
