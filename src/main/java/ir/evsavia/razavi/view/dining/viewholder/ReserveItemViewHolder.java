/*
 * Binds one reserved-meal row: the meal name, a day or night background picked from the meal, the
 * date in the Persian calendar, and the guest count. It then compares the reservation day with
 * today. Past reservations lose their cancel, edit-time and edit-guest buttons and get an overlay
 * image, while today's and future ones keep them. Each button forwards the bound
 * ReserveItemViewModel to the IReserveItemCallback given at construction, which in this list is
 * ReserveListFragment.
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
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.IReserveItemCallback;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveItemViewModel;

import java.util.Calendar;

public class ReserveItemViewHolder extends BaseReserveItemViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_reserve_list;
    /**
     * Context of the inflated row, reused for Glide requests and string lookups in every bind.
     */
    private Context mContext;
    private Button mCancelReserveButton, mEditTimeButton, mEditGuestButton;
    private TextView mReserveMealTextView, mReserveDateTextView, mReserveCountTextView;
    private ImageView mImageView, mOverlappingImageView;

    public ReserveItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent, IReserveItemCallback iReserveItemCallback,
            IRecyclerViewItemClickListener iRecyclerViewItemClickListener) {
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, iRecyclerViewItemClickListener);
        mContext = itemView.getContext();
        mCancelReserveButton = (Button) itemView.findViewById(R.id.cancel_reserve_button);
        mEditTimeButton = (Button) itemView.findViewById(R.id.edit_time_button);
        mEditGuestButton = (Button) itemView.findViewById(R.id.edit_guest_button);
        mReserveMealTextView = (TextView) itemView.findViewById(R.id.reserve_meal_textView);
        mReserveDateTextView = (TextView) itemView.findViewById(R.id.reserve_date_textView);
        mReserveCountTextView = (TextView) itemView.findViewById(R.id.reserve_count_textView);
        mImageView = (ImageView) itemView.findViewById(R.id.imageView);
        mOverlappingImageView = (ImageView) itemView.findViewById(R.id.overlapping_imageView);

        // The lambdas capture the callback rather than storing it in a field, and read the model
        // at click time, so a recycled holder always reports the row it currently shows.
        mCancelReserveButton.setOnClickListener(v -> onCancelClicked(iReserveItemCallback, v));
        mEditTimeButton.setOnClickListener(v -> onEditTimeClicked(iReserveItemCallback, v));
        mEditGuestButton.setOnClickListener(v -> onEditGuestClicked(iReserveItemCallback, v));
    }

    /**
     * Casts the bound model, so this holder is only valid for ReserveItemViewModel rows.
     */
    private void onCancelClicked(IReserveItemCallback iReserveItemCallback, View view) {
        iReserveItemCallback.onCancelReserveClick((ReserveItemViewModel) getViewModel());
    }

    private void onEditTimeClicked(IReserveItemCallback iReserveItemCallback, View view) {
        iReserveItemCallback.onEditTimeClick((ReserveItemViewModel) getViewModel());
    }

    private void onEditGuestClicked(IReserveItemCallback iReserveItemCallback, View view) {
        iReserveItemCallback.onEditGuestClick((ReserveItemViewModel) getViewModel());
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        ReserveItemViewModel item = (ReserveItemViewModel) viewModel;
        ReservedModel reservedModel = item.getServiceModel();
        mReserveMealTextView.setText(reservedModel.getMealHumanReadableText());
        // "lunch" and "breakfast" share the day background and "dinner" uses the night one; for
        // any other meal value neither branch runs and mImageView keeps whatever it last showed.
        if (reservedModel.getMeal().equals("lunch") || reservedModel.getMeal().equals("breakfast")) {
            Glide.with(mContext)
                    .load(R.drawable.img_bg_reserved_day)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mImageView);
        } else if (reservedModel.getMeal().equals("dinner")) {
            Glide.with(mContext)
                    .load(R.drawable.img_bg_reserved_night)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mImageView);
        }

        // The date must be three dash-separated numbers, year then month then day; a part such as
        // "07" parses to 7. Missing parts or non-numeric text throw while binding.
        String[] date = reservedModel.getDate().split("-");
        int gYear = Integer.parseInt(date[0]);
        int gMonth = Integer.parseInt(date[1]);
        int gDay = Integer.parseInt(date[2]);

        GregorianDate gregorianDate = new GregorianDate(mContext, gYear, gMonth, gDay);
        PersianDate persianDate = DateConverter.convert(mContext, gregorianDate);
        mReserveDateTextView.setText(String.format("%s %s", mContext.getString(R.string.date), DateFormatter.format(persianDate)));
        // The count shown is the size of the persons list, so a reservation with no persons shows
        // 0.
        mReserveCountTextView.setText(String.format("%s %s", mContext.
                getString(R.string.guest_count), reservedModel.getPersonsInfo().size()));

        // check time
        Calendar today = Calendar.getInstance();
        // Both calendars are cut to midnight so that only the calendar day matters; otherwise the
        // time of day held in either value could push a same-day reservation into the past branch.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        Calendar gCalendar = gregorianDate.toCalendar();
        gCalendar.set(Calendar.HOUR_OF_DAY, 0);
        gCalendar.set(Calendar.MINUTE, 0);
        gCalendar.set(Calendar.SECOND, 0);
        gCalendar.set(Calendar.MILLISECOND, 0);

        // Strictly greater means only days before today count as past, so a reservation for today
        // still shows its buttons. Both branches set every visibility because holders are reused
        // and must undo the other branch's state.
        if (today.getTimeInMillis() > gCalendar.getTimeInMillis()) {
            mCancelReserveButton.setVisibility(View.GONE);
            mEditTimeButton.setVisibility(View.GONE);
            mEditGuestButton.setVisibility(View.GONE);
            mOverlappingImageView.setVisibility(View.VISIBLE);

            // The overlay image is loaded only for past rows; current rows just hide the overlay
            // view.
            Glide.with(mContext)
                    .load(R.drawable.img_bg_sarf)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mOverlappingImageView);
        } else {
            mCancelReserveButton.setVisibility(View.VISIBLE);
            mEditTimeButton.setVisibility(View.VISIBLE);
            mEditGuestButton.setVisibility(View.VISIBLE);
            mOverlappingImageView.setVisibility(View.GONE);
        }

    }
}
