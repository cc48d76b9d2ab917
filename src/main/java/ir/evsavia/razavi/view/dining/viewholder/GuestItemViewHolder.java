/*
 * Binds one guest row: its position in the list, the guest's national code, the birth date shown
 * in the Persian calendar, and an error icon. The delete button reports the bound
 * GuestItemViewModel to an IGuestItemCallback, which is the only action this holder wires up
 * itself.
 */
package ir.evsavia.razavi.view.dining.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.tools.date.GregorianDate;
import ir.evsavia.razavi.tools.date.PersianDate;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.dining.IGuestItemCallback;
import ir.evsavia.razavi.view.dining.viewmodel.GuestItemViewModel;

import java.util.Locale;

public class GuestItemViewHolder extends BaseReserveItemViewHolder {

    private static final int LAYOUT_RESOURCE_ID = R.layout.item_guest_list;
    private TextView mNationalCodeTextView, mBirthDateTextView, mReserveIndexTextView;
    private ImageView mErrorImageButton;
    private IGuestItemCallback mIGuestItemCallback;

    public GuestItemViewHolder(LayoutInflater layoutInflater, ViewGroup parent,
            IGuestItemCallback iGuestItemCallback, IRecyclerViewItemClickListener clickListener) {
        super(layoutInflater, parent, LAYOUT_RESOURCE_ID, clickListener);
        mIGuestItemCallback = iGuestItemCallback;
        mNationalCodeTextView = (TextView) itemView.findViewById(R.id.national_code_textView);
        mBirthDateTextView = (TextView) itemView.findViewById(R.id.birth_date_textView);
        mReserveIndexTextView = (TextView) itemView.findViewById(R.id.reserve_index_textView);
        mErrorImageButton = (ImageView) itemView.findViewById(R.id.error_imageButton);

        itemView.findViewById(R.id.delete_imageButton).setOnClickListener(v -> onItemClicked(v));
    }

    /**
     * Casts the currently bound model, so the row must hold a GuestItemViewModel; with no callback
     * set the tap is ignored.
     */
    private void onItemClicked(View view) {
        if (mIGuestItemCallback != null) {
            mIGuestItemCallback.onDeleteClick((GuestItemViewModel) getViewModel());
        }
    }

    @Override
    protected void onBindViewModel(BaseRecyclerViewModel viewModel) {
        GuestItemViewModel guestItemViewModel = (GuestItemViewModel) viewModel;
        PersonInfoModel personInfoModel = guestItemViewModel.getServiceModel();
        // Numbering starts at one: a model at list position 0 shows "1".
        mReserveIndexTextView.setText(String.valueOf(guestItemViewModel.getListPosition() + 1));
        mNationalCodeTextView.setText(String.format(Locale.getDefault(), mNationalCodeTextView.getContext()
                .getString(R.string.national_code_include), personInfoModel.getNationalCode()));

        // Expects three dash-separated numbers in year, month, day order; a part such as "03"
        // parses to 3. Fewer than three parts throw ArrayIndexOutOfBoundsException, and
        // non-numeric parts throw NumberFormatException while binding.
        String[] birthDate = personInfoModel.getBirthDate().split("-");
        int gYear = Integer.parseInt(birthDate[0]);
        int gMonth = Integer.parseInt(birthDate[1]);
        int gDay = Integer.parseInt(birthDate[2]);

        // The Gregorian date is converted to a PersianDate before formatting, so the row shows the
        // birth date in the Persian calendar.
        GregorianDate date = new GregorianDate(mBirthDateTextView.getContext(), gYear, gMonth, gDay);

        PersianDate pDate = DateConverter.convert(mBirthDateTextView.getContext(), date);

        mBirthDateTextView.setText(String.format(Locale.getDefault(),
                mBirthDateTextView.getContext().getString(R.string.birth_date_include), DateFormatter.format(pDate)));
        // Set in both directions because holders are reused: a row without an error must hide an
        // icon left visible by an earlier bind.
        mErrorImageButton.setVisibility(guestItemViewModel.hasError() ? View.VISIBLE : View.GONE);

    }
}
