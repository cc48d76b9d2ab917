/*
 * Binds one reserve-token row and reuses the reserve-row view IDs for different data: the meal
 * view shows the token title, the count view its maximum count, and the cancelable view whether it
 * is multi-user. Binding casts the item to KhademCheckReserveTokenItemViewModel, always loads the
 * invite background, and formats the expiry, when present, as a Persian date. The expired overlay
 * shows only once the current day is past the expiry day.
 */
package ir.evsavia.razavi.view.khadem.checkreserve.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.PhoneFormatter;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.khadem.checkreserve.viewmodel.KhademCheckReserveTokenItemViewModel;

import java.util.Calendar;

public class KhademCheckReserveTokenItemViewHolder
        extends BaseKhademCheckReserveItemViewHolder {

    /**
     * Token rows inflate their own layout, which must contain every ID looked up in the
     * constructor.
     */
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_khadem_check_reserve_token_list;

    private Context mContext;

    /**
     * Views
     */
    private ImageView mImageView, mOverlappingImageView;
    private TextView mCancelableTextView,
            mEditableTextView,
            mPhoneTextView,
            mReserveCountTextView,
            mReserveDateTextView,
            mReserveMealTextView;

    public KhademCheckReserveTokenItemViewHolder(LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener clickListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, clickListener);

        this.mContext = itemView.getContext();

        this.mReserveMealTextView = itemView.findViewById(R.id.reserve_meal_textView);
        this.mReserveDateTextView = itemView.findViewById(R.id.reserve_date_textView);
        this.mReserveCountTextView = itemView.findViewById(R.id.reserve_count_textView);
        this.mCancelableTextView = itemView.findViewById(R.id.cancelable_textView);
        this.mEditableTextView = itemView.findViewById(R.id.editable_textView);
        this.mPhoneTextView = itemView.findViewById(R.id.phone_textView);
        this.mImageView = itemView.findViewById(R.id.imageView);
        this.mOverlappingImageView = itemView.findViewById(R.id.overlapping_imageView);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel item) {
        // Fails with ClassCastException if a reserve-row view model reaches this holder.
        KhademCheckReserveTokenItemViewModel model = (KhademCheckReserveTokenItemViewModel) item;

        ReserveToken serviceModel = model.getServiceModel();

        // Unlike reserve rows, the background here does not depend on any token field.
        Glide.with(mContext)
                .load(R.drawable.img_bg_invite)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(mImageView);

        this.mReserveMealTextView.setText(serviceModel.getTitle());

        this.mReserveCountTextView
                .setText(String.format("%s %s", mContext.getString(R.string.volume), serviceModel.getMaxCount()));

        this.mCancelableTextView
                .setText(serviceModel.isMultiUser() ? mContext.getString(R.string.multi_user) : mContext.getString(R.string.non_multi_user));

        // Tokens have no editable flag, so the text is cleared and a reused row does not show an
        // earlier value.
        this.mEditableTextView
                .setText("");

        this.mPhoneTextView.setText(PhoneFormatter.format(PhoneFormatter.normalize(model.getPhone())));

        // Expiry is a date-time; only the date part before "T" is used
        if (serviceModel.getExpires() != null) {
            // Only the part before the first T is split on dashes, so a value of the form date T
            // time yields year, month and day. A value with no T is parsed whole, with the same
            // exceptions on missing or non-numeric parts.
            String[] date = serviceModel.getExpires().split("T")[0].split("-");
            GregorianDate gregorianDate = new GregorianDate(mContext, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
            PersianDate persianDate = DateConverter.toPersianDate(mContext, gregorianDate);

            // Fixed-date tokens get the expiration_in label and others the expiration label; both
            // use the same formatted date.
            if (serviceModel.isFixedDate()) {
                mReserveDateTextView
                        .setText(String.format("%s %s", mContext.getString(R.string.expiration_in), DateFormatter.format(persianDate)));
            } else {
                mReserveDateTextView
                        .setText(String.format("%s %s", mContext.getString(R.string.expiration), DateFormatter.format(persianDate)));
            }

            Calendar nowDate = Calendar.getInstance();
            nowDate.set(Calendar.HOUR_OF_DAY, 0);
            nowDate.set(Calendar.MINUTE, 0);
            nowDate.set(Calendar.SECOND, 0);
            nowDate.set(Calendar.MILLISECOND, 0);

            Calendar reserveDate = gregorianDate.toCalendar();
            reserveDate.set(Calendar.HOUR_OF_DAY, 0);
            reserveDate.set(Calendar.MINUTE, 0);
            reserveDate.set(Calendar.SECOND, 0);
            reserveDate.set(Calendar.MILLISECOND, 0);

            // Both sides are truncated to midnight, so only whole days count. On the expiry day
            // itself the two millis values are equal and the token is not completed; from the next
            // day on, it is.
            boolean completed = nowDate.getTimeInMillis() > reserveDate.getTimeInMillis();

            if (completed) {
                mOverlappingImageView.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(R.drawable.img_bg_expired)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(mOverlappingImageView);
            } else {
                mOverlappingImageView.setVisibility(View.GONE);
            }
        } else {
            // Without an expiry, the date text is cleared and the expired overlay is hidden.
            mReserveDateTextView
                    .setText("");
            mOverlappingImageView.setVisibility(View.GONE);
        }
    }
}
