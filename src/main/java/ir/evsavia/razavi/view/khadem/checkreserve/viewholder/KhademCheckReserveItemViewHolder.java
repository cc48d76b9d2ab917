/*
 * Binds one reserved-meal row. The constructor looks up the child views once, and each
 * onBindViewModel call casts the item to KhademCheckReserveItemViewModel and copies its
 * KhademReservedModel onto those views. The meal picks the background image, the dash-separated
 * date string is converted to a Persian date for display, and the person list gives the guest
 * count. The phone comes from the view model, not the service model. An overlay image is chosen
 * from per-person used and print stamps, and every bind sets the overlay's visibility again.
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
import ir.evsavia.razavi.logic.webservices.models.KhademReservedModel;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.khadem.checkreserve.viewmodel.KhademCheckReserveItemViewModel;

import java.util.Calendar;

public class KhademCheckReserveItemViewHolder extends BaseKhademCheckReserveItemViewHolder {

    /**
     * Passed to the superclass constructor, which inflates it; every ID looked up in the
     * constructor must exist in this layout, or findViewById returns null.
     */
    private static final int LAYOUT_RESOURCE_ID = R.layout.item_khadem_check_reserve_list;

    /**
     * Taken from the inflated item view and used for Glide requests, string resources and date
     * conversion.
     */
    private Context mContext;

    /**
     * Views
     */
    private TextView mCancelableTextView,
            mEditableTextView,
            mPhoneTextView,
            mReserveCountTextView,
            mReserveDateTextView,
            mReserveMealTextView,
            mReserveTitleTextView;

    private ImageView mImageView, mOverlappingImageView;

    /**
     * Views are found once here so that binding, which runs on every reuse of the row, does no
     * lookups.
     */
    public KhademCheckReserveItemViewHolder(LayoutInflater inflater, ViewGroup parent, IRecyclerViewItemClickListener clickListener) {
        super(inflater, parent, LAYOUT_RESOURCE_ID, clickListener);

        this.mContext = itemView.getContext();
        this.mCancelableTextView = itemView.findViewById(R.id.cancelable_textView);
        this.mEditableTextView = itemView.findViewById(R.id.editable_textView);
        this.mPhoneTextView = itemView.findViewById(R.id.phone_textView);
        this.mReserveTitleTextView = itemView.findViewById(R.id.reserve_title_textView);
        this.mReserveMealTextView = itemView.findViewById(R.id.reserve_meal_textView);
        this.mReserveDateTextView = itemView.findViewById(R.id.reserve_date_textView);
        this.mReserveCountTextView = itemView.findViewById(R.id.reserve_count_textView);
        this.mImageView = itemView.findViewById(R.id.imageView);
        this.mOverlappingImageView = itemView.findViewById(R.id.overlapping_imageView);
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel item) {
        // The cast fails with ClassCastException for any other BaseRecyclerViewModel subtype.
        KhademCheckReserveItemViewModel model = (KhademCheckReserveItemViewModel) item;

        KhademReservedModel serviceModel = model.getServiceModel();

        this.mReserveMealTextView.setText(serviceModel.getMealHumanReadableText());

        // Only the exact lowercase strings lunch and dinner select a background. For any other
        // meal value the image view keeps whatever it last showed, and a null meal throws
        // NullPointerException.
        if (serviceModel.getMeal().equals("lunch")) {
            Glide.with(mContext)
                    .load(R.drawable.img_bg_reserved_day)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mImageView);
        } else if (serviceModel.getMeal().equals("dinner")) {
            Glide.with(mContext)
                    .load(R.drawable.img_bg_reserved_night)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mImageView);
        }

        // The date is expected as dash-separated numeric year, month and day. Fewer than three
        // parts throw ArrayIndexOutOfBoundsException, non-numeric parts throw
        // NumberFormatException, and anything after the third part is ignored.
        String[] date = serviceModel.getDate().split("-");
        GregorianDate gregorianDate = new GregorianDate(mContext, Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        PersianDate persianDate = DateConverter.toPersianDate(mContext, gregorianDate);

        this.mReserveDateTextView
                .setText(String.format("%s %s", mContext.getString(R.string.date), DateFormatter.format(persianDate)));

        // The count is the size of the persons list, so three PersonInfoModel entries render as
        // the guest-count label followed by 3; a null list throws NullPointerException.
        this.mReserveCountTextView
                .setText(String.format("%s %s", mContext.getString(R.string.guest_count), serviceModel.getPersonsInfo().size()));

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

        this.mCancelableTextView
                .setText(serviceModel.isCancelable() ? mContext.getString(R.string.cancelable) : mContext.getString(R.string.non_cancelable));
        this.mEditableTextView
                .setText(serviceModel.isEditable() ? mContext.getString(R.string.editable) : mContext.getString(R.string.non_editable));

        // The phone is normalized before it is formatted and comes from the view model, so every
        // row built with the same phone shows the same number.
        this.mPhoneTextView
                .setText(PhoneFormatter.format(PhoneFormatter.normalize(model.getPhone())));

        this.mReserveTitleTextView
                .setText(serviceModel.getReserveToken().getTitle());

        // The loop scans the whole list and sets the two flags independently: a non-null print
        // date sets someonePrinted, and a non-null used date sets someoneSarf.
        boolean someoneSarf = false, someonePrinted = false;
        for (PersonInfoModel personInfoModel : serviceModel.getPersonsInfo()) {

            if (personInfoModel.getPrintDate() != null) {
                someonePrinted = true;
            }

            if (personInfoModel.getUsedDate() != null) {
                someoneSarf = true;
            }
        }

        // A used stamp takes priority over a print stamp, so if one guest is printed and another
        // used, only the sarf image shows. With neither, the overlay is hidden so a reused row
        // does not keep an earlier stamp.
        if (someoneSarf) {
            mOverlappingImageView.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(R.drawable.img_bg_sarf)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mOverlappingImageView);
        } else if (someonePrinted) {
            mOverlappingImageView.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(R.drawable.img_bg_print)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(mOverlappingImageView);
        } else {
            mOverlappingImageView.setVisibility(View.GONE);
        }
    }
}
