/*
 * Lets the user set up a recurring devotion reminder: the period (daily, monthly or every N days),
 * the reminder time, a title, a devotion kind and an optional amount, all stored through
 * PrefPeriodicDevotion. onCreateView wires every tappable view to onClick and then calls init,
 * which loads the stored values into the form and hides the save bar. Any later edit, radio click,
 * time pick or kind selection goes through onChangeOccurred, which shows the save bar again.
 * Picking a kind takes several steps: getNazrTypes on the host activity, then setModelList opens a
 * list sheet, onDevotionKindSelected resolves the pick, and selectType applies it. onSave checks
 * the input and asks for confirmation, and nothing is written unless the user confirms.
 */
package ir.evsavia.razavi.view.devotion.periodic;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.alarm.AlarmScheduler;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.util.Pair;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.logic.webservices.models.NazrType;
import ir.evsavia.razavi.view.components.AmountTextWatcher;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.datetimepicker.TimePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.numberpicker.NumberPickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PeriodicDevotionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Type found by searchList for the last row picked in the list sheet; selectType copies it
     * into the form fields and then resets it to null.
     */
    NazrType lastClickedNazrType;
    /**
     * Told when a save is confirmed and whether a stored setup exists; it is null-checked at each
     * use, so the fragment also works without one.
     */
    private IPeriodicDevotionFragmentCallback mCallback;
    /**
     * Interval in days for EVERY_SOME_DAY; init overwrites it from preferences and the number
     * picker sets it within 1..31, and it is saved whatever period is chosen.
     */
    private int mEverySomeDay = 1;
    /**
     * Null means no kind has been chosen yet; onSave uses this to reject an amount that has no
     * kind.
     */
    private String mDevotionTitle;
    private String mDevotionCode;
    private long mDevotionId;
    private boolean mIsChangeOccurred;
    private View mRootView;
    private EditText mDevotionAmountEditText;
    /**
     * Sheet rows built from nazrTypeList by setModelList; selectType empties the list again after
     * a kind is applied.
     */
    private List<BaseRecyclerViewModel> modelList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        // A text field and its surrounding input layout share a case, so tapping either one opens
        // the same picker.
        switch (view.getId()) {
            case R.id.devotion_kind_editText:
            case R.id.devotion_kind_textInputLayout:
                // Asks the host activity for the type list with id -1L; the cast means this
                // fragment must be hosted by PeriodicDevotionActivity.
                if (mRootView != null)
                    ((PeriodicDevotionActivity) getActivity()).getNazrTypes(-1L);
                break;
            // Radio clicks only show the save bar; the chosen period is read from the RadioGroup
            // later, in onSave.
            case R.id.daily_devotion_radioButton:
            case R.id.monthly_devotion_radioButton:
            case R.id.optional_devotion_radioButton:
                onChangeOccurred();
                break;
            case R.id.period_editText:
                showNumberPickerDialog();
                break;
            case R.id.remember_time_editText:
            case R.id.remember_time_textInputLayout:
                showTimeDialog();
                break;
            case R.id.save_button:
                onSave();
                break;
        }
    }

    /**
     * Last list passed to setModelList; searchList looks up ids in it and it stays null until the
     * first call.
     */
    private List<NazrType> nazrTypeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_periodic_devotion, container, false);
        mRootView.findViewById(R.id.daily_devotion_radioButton).setOnClickListener(this);
        mRootView.findViewById(R.id.monthly_devotion_radioButton).setOnClickListener(this);
        mRootView.findViewById(R.id.optional_devotion_radioButton).setOnClickListener(this);
        mRootView.findViewById(R.id.remember_time_textInputLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.remember_time_editText).setOnClickListener(this);
        mRootView.findViewById(R.id.save_button).setOnClickListener(this);

        mRootView.findViewById(R.id.devotion_kind_textInputLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.devotion_kind_editText).setOnClickListener(this);

        mRootView.findViewById(R.id.period_editText).setOnClickListener(this);
        // The interval field starts hidden; from then on the checked-change listener on the
        // optional radio button controls it, and that listener also fires when init checks that
        // button.
        mRootView.findViewById(R.id.period_editText).setVisibility(View.GONE);

        ((RadioButton) mRootView.findViewById(R.id.optional_devotion_radioButton))
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onOptionalDevotionCheckedChanged(compoundButton, isChecked));
        // Kept as a field because onSave reads the amount from it directly.
        mDevotionAmountEditText = mRootView.findViewById(R.id.devotion_amount_editText);
        mDevotionAmountEditText.addTextChangedListener(new AmountTextWatcher(mDevotionAmountEditText));
        // Caps the text at 13 characters, counting any formatting the AmountTextWatcher adds;
        // onSave removes everything except digits and dots before parsing.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(13);
        mDevotionAmountEditText.setFilters(FilterArray);
        // Must run after the views are inflated and wired, because init writes into them and
        // attaches mTextWatcher only after filling them.
        init();
        return mRootView;
    }

    private void onOptionalDevotionCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mRootView.findViewById(R.id.period_editText).setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs only from the confirmation dialog's Yes button; each field is written with its own
     * preference edit, and the callback is notified after all writes are issued.
     */
    private void saveDevotionSettings(int hh, int mm, PeriodStateEnum periodState, String title, int amount, DialogInterface dialog, int i) {
        PrefPeriodicDevotion.getInstance(getActivity()).putHour(hh);
        PrefPeriodicDevotion.getInstance(getActivity()).putMinute(mm);
        PrefPeriodicDevotion.getInstance(getActivity()).putPeriodState(periodState);
        PrefPeriodicDevotion.getInstance(getActivity()).putEverySomeDay(mEverySomeDay);
        PrefPeriodicDevotion.getInstance(getActivity()).putTitle(title);
        PrefPeriodicDevotion.getInstance(getActivity()).putDevotionTitle(mDevotionTitle);
        PrefPeriodicDevotion.getInstance(getActivity()).putDevotionId(mDevotionId);
        PrefPeriodicDevotion.getInstance(getActivity()).putDevotionCode(mDevotionCode);
        PrefPeriodicDevotion.getInstance(getActivity()).putAmount(amount);
        if (mCallback != null)
            mCallback.onSaveClicked();
    }

    /**
     * PrefPeriodicDevotion stores the ordinal of these constants, so reordering or inserting one
     * changes how saved values are read back.
     */
    public enum PeriodStateEnum {
        EMPTY, DAILY, MONTHLY, EVERY_SOME_DAY
    }

    /**
     * Copies stored settings into the fields and views; clearAndDelete also calls it after wiping
     * preferences, so the getter defaults then give a blank form.
     */
    private void init() {
        PeriodStateEnum periodState = PrefPeriodicDevotion.getInstance(getActivity()).getPeriodState();
        mEverySomeDay = PrefPeriodicDevotion.getInstance(getActivity()).getEverySomeDay();
        String title = PrefPeriodicDevotion.getInstance(getActivity()).getTitle();
        mDevotionId = PrefPeriodicDevotion.getInstance(getActivity()).getDevotionId();
        mDevotionTitle = PrefPeriodicDevotion.getInstance(getActivity()).getDevotionTitle();
        mDevotionCode = PrefPeriodicDevotion.getInstance(getActivity()).getDevotionCode();
        int amount = PrefPeriodicDevotion.getInstance(getActivity()).getAmount();
        int hour = PrefPeriodicDevotion.getInstance(getActivity()).getHour();
        int minute = PrefPeriodicDevotion.getInstance(getActivity()).getMinute();

        ((EditText) mRootView.findViewById(R.id.devotion_title_editText)).removeTextChangedListener(mTextWatcher);
        ((EditText) mRootView.findViewById(R.id.devotion_amount_editText)).removeTextChangedListener(mTextWatcher);
        // -1 is the preference default for an unsaved hour or minute, so the field shows the
        // "please select" text in the hint color instead of a time.
        if (hour == -1 || minute == -1) {
            ColorStateList colorStateList = ((EditText) mRootView.findViewById(R.id.remember_time_editText)).getHintTextColors();
            ((EditText) mRootView.findViewById(R.id.remember_time_editText)).setTextColor(colorStateList);
            ((EditText) mRootView.findViewById(R.id.remember_time_editText)).setText(getString(R.string.please_select));
        } else {
            ((EditText) mRootView.findViewById(R.id.remember_time_editText)).setTextColor(getActivity().getResources().getColor(R.color.textColorPrimary));
            ((EditText) mRootView.findViewById(R.id.remember_time_editText)).setText(DateFormatter.formatTime(hour, minute));
        }
        // Hidden after loading because the form now matches what is stored.
        mRootView.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        // The description and its color show whether a setup has been saved (any state other than
        // EMPTY).
        if (periodState == PeriodStateEnum.EMPTY) {
            ((TextView) mRootView.findViewById(R.id.description_textView)).setText(R.string.periodic_devotion_description_unset);
            ((TextView) mRootView.findViewById(R.id.description_textView)).setTextColor(getResources().getColor(R.color.textColorSecondary));
        } else {
            ((TextView) mRootView.findViewById(R.id.description_textView)).setText(R.string.periodic_devotion_description_set);
            ((TextView) mRootView.findViewById(R.id.description_textView)).setTextColor(getResources().getColor(R.color.green_text));
        }
        // EMPTY and DAILY both select the daily button, so a fresh or cleared form defaults to
        // daily.
        switch (periodState) {
            case EMPTY:
                ((RadioButton) mRootView.findViewById(R.id.daily_devotion_radioButton)).setChecked(true);
                ((RadioButton) mRootView.findViewById(R.id.monthly_devotion_radioButton)).setChecked(false);
                ((RadioButton) mRootView.findViewById(R.id.optional_devotion_radioButton)).setChecked(false);
                break;
            case DAILY:
                ((RadioButton) mRootView.findViewById(R.id.daily_devotion_radioButton)).setChecked(true);
                ((RadioButton) mRootView.findViewById(R.id.monthly_devotion_radioButton)).setChecked(false);
                ((RadioButton) mRootView.findViewById(R.id.optional_devotion_radioButton)).setChecked(false);
                break;
            case MONTHLY:
                ((RadioButton) mRootView.findViewById(R.id.daily_devotion_radioButton)).setChecked(false);
                ((RadioButton) mRootView.findViewById(R.id.monthly_devotion_radioButton)).setChecked(true);
                ((RadioButton) mRootView.findViewById(R.id.optional_devotion_radioButton)).setChecked(false);
                break;
            case EVERY_SOME_DAY:
                ((RadioButton) mRootView.findViewById(R.id.daily_devotion_radioButton)).setChecked(false);
                ((RadioButton) mRootView.findViewById(R.id.monthly_devotion_radioButton)).setChecked(false);
                ((RadioButton) mRootView.findViewById(R.id.optional_devotion_radioButton)).setChecked(true);
                break;
        }
        ((EditText) mRootView.findViewById(R.id.period_editText)).setText(String.format(Locale.getDefault(), getString(R.string.every_some_day), mEverySomeDay));
        ((EditText) mRootView.findViewById(R.id.devotion_title_editText)).setText(title);

        ((EditText) mRootView.findViewById(R.id.devotion_amount_editText)).setText(amount > 0 ? String.valueOf(amount) : "");

        // A null title means no kind is stored, so the placeholder text and hint color are shown
        // instead.
        if (mDevotionTitle != null) {
            ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setText(mDevotionTitle);
            ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setTextColor(getResources().getColor(R.color.textColorPrimary));
        } else {
            ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setText(getString(R.string.please_select));
            ColorStateList colorStateList = ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).getHintTextColors();
            ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setTextColor(colorStateList);
        }
        // Tells the host whether there is a stored setup; the EMPTY state gives false.
        if (mCallback != null)
            mCallback.onChangeMenuItem(periodState != PeriodStateEnum.EMPTY);
        ((EditText) mRootView.findViewById(R.id.devotion_title_editText)).addTextChangedListener(mTextWatcher);
        ((EditText) mRootView.findViewById(R.id.devotion_amount_editText)).addTextChangedListener(mTextWatcher);
    }

    /**
     * Casts the picked row to a text item with a Long id, resolves that id in nazrTypeList, then
     * calls getNazrTypes on the activity again with that id; selectType applies the result later.
     */
    private void onDevotionKindSelected(BaseListBottomSheetViewModel model, int i) {
        TextItemListBottomSheetViewModel textItemListBottomSheetViewModel = (TextItemListBottomSheetViewModel) model;
        lastClickedNazrType = searchList((Long) textItemListBottomSheetViewModel.getId());
        if (mRootView != null)
            ((PeriodicDevotionActivity) getActivity()).getNazrTypes((Long) textItemListBottomSheetViewModel.getId());
    }

    /**
     * Updates only the in-memory interval and its label; the value is written to preferences only
     * when a save is confirmed.
     */
    private void onEverySomeDaySelected(int i) {
        mEverySomeDay = i;
        ((EditText) mRootView.findViewById(R.id.period_editText)).setText(String.format(Locale.getDefault(), getString(R.string.every_some_day), i));
    }

    /**
     * The formatted time written here is what onSave and showTimeDialog parse back with
     * DateFormatter.parseTime; the color changes from hint to primary because a real time now
     * replaces the placeholder.
     */
    private void onTimeSelected(EditText editText, int hh, int mm) {
        PersianCalendar hijriCalendar = new PersianCalendar();
        hijriCalendar.set(Calendar.HOUR_OF_DAY, hh);
        hijriCalendar.set(Calendar.MINUTE, mm);
        hijriCalendar.set(Calendar.SECOND, 0);
        hijriCalendar.set(Calendar.MILLISECOND, 0);

        editText.setText(DateFormatter.formatTime(hh, mm));
        ((EditText) mRootView.findViewById(R.id.remember_time_editText)).setTextColor(getActivity().getResources().getColor(R.color.textColorPrimary));
        onChangeOccurred();
    }

    /**
     * Shows the save bar; every path that edits the form ends here.
     */
    private void onChangeOccurred() {
        mIsChangeOccurred = true;
        mRootView.findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Checks run in this order: amount without a kind, then time, then amount range; each failure
     * shows a toast and returns before the dialog, so nothing is saved.
     */
    private void onSave() {
        String title = ((EditText) mRootView.findViewById(R.id.devotion_title_editText)).getText().toString();
        // Keeps only digits and dots, so a formatted "1,250,000" becomes "1250000" before parsing.
        String valueAmount = mDevotionAmountEditText.getText().toString().trim().replaceAll("[^\\d.]", "");

        // A kind with no amount is allowed, but an amount with no kind is rejected.
        if (mDevotionTitle == null && !valueAmount.isEmpty()) {
            shortToast(R.string.select_type_if_you_accept_price);
            return;
        }

        // Stays DAILY if no button is checked, since getCheckedRadioButtonId then matches no case.
        PeriodStateEnum periodStateEnum = PeriodStateEnum.DAILY;
        switch (((RadioGroup) mRootView.findViewById(R.id.radioGroup)).getCheckedRadioButtonId()) {
            case R.id.daily_devotion_radioButton:
                periodStateEnum = PeriodStateEnum.DAILY;
                break;
            case R.id.monthly_devotion_radioButton:
                periodStateEnum = PeriodStateEnum.MONTHLY;
                break;
            case R.id.optional_devotion_radioButton:
                periodStateEnum = PeriodStateEnum.EVERY_SOME_DAY;
                break;
        }
        // Effectively final copy so the dialog lambda can capture it.
        PeriodStateEnum pse = periodStateEnum;

        // Null means the field holds the placeholder or text that does not parse as a time.
        if (DateFormatter.parseTime(((EditText) mRootView.findViewById(R.id.remember_time_editText)).getText().toString()) == null) {
            shortToast(R.string.error_in_time_creation);
            return;
        }
        Pair<Integer, Integer> time = DateFormatter.parseTime(((EditText) mRootView.findViewById(R.id.remember_time_editText)).getText().toString());
        int hh = time.getFirst();
        int mm = time.getSecond();
        // -1 is saved when no amount was entered.
        int amount = -1;
        if (!valueAmount.trim().isEmpty()) {
            // parsed as long so that amounts beyond the int range reach the max check
            long parsedAmount = Long.parseLong(valueAmount);
            // For example, "9999" gives the minimum toast, "2147483647" gives the maximum toast
            // because of >=, and "50000" becomes 50000.
            if (parsedAmount < 10000) {
                shortToast(String.format(Locale.getDefault(), getString(R.string.devotion_fee_invalid_min_phrase), 10000));
                return;
            } else if (parsedAmount >= Integer.MAX_VALUE) {
                shortToast(R.string.devotion_fee_invalid_max_phrase);
                return;
            }
            amount = (int) parsedAmount;
        }
        if (hh == -1 || mm == -1)
            return;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.do_you_want_to_save_periodic_devotion);
        alertDialog.setCancelable(false);
        // Effectively final copy of amount for the lambda.
        int finalAmount = amount;
        alertDialog.setPositiveButton(R.string.action_yes, (dialog, i) -> saveDevotionSettings(hh, mm, pse, title, finalAmount, dialog, i))
                .setNegativeButton(R.string.action_no_kheir, null);
        AlertDialog alert = alertDialog.create();
        ImageLoader.showDialog(getActivity(), alert, null);
    }

    /**
     * Linear search by id; returns null when no list has been set or the id is not found, and a
     * null id throws NullPointerException on unboxing.
     */
    private NazrType searchList(Long id) {
        if (nazrTypeList != null)
            for (NazrType nazrType : nazrTypeList) {
                if (nazrType.getId() == id.longValue())
                    return nazrType;
            }
        return null;
    }

    /**
     * Only afterTextChanged acts; init attaches this watcher to the title and amount fields so
     * that user typing shows the save bar.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            onChangeOccurred();
        }
    };

    private void showDevotionKindListBottomSheet() {
        // An empty row list opens no sheet.
        if (modelList != null && modelList.size() != 0) {
            ListBottomSheetDialogFragment sheetDialog = new ListBottomSheetDialogFragment();
            sheetDialog.setFragmentCallback((model, i) -> onDevotionKindSelected(model, i));
            sheetDialog.setModelsList(modelList);
            sheetDialog.show(getActivity().getSupportFragmentManager(), sheetDialog.getTag());
        }
    }

    /**
     * Limits the interval to 1..31 days and starts at the current value.
     */
    private void showNumberPickerDialog() {
        NumberPickerBottomSheetDialogFragment numberPickerDialogFragment = new NumberPickerBottomSheetDialogFragment();
        numberPickerDialogFragment.setMinValue(1);
        numberPickerDialogFragment.setMaxValue(31);
        numberPickerDialogFragment.setNumberValue(mEverySomeDay);
        numberPickerDialogFragment.show(getActivity().getSupportFragmentManager(), numberPickerDialogFragment.getTag());
        numberPickerDialogFragment.setNumberPickerCallback(number -> onEverySomeDaySelected(number));
    }

    /**
     * Starts the picker at the time already in the field when that text parses; otherwise the
     * picker uses its own default.
     */
    private void showTimeDialog() {
        TimePickerBottomSheetDialogFragment fragment = new TimePickerBottomSheetDialogFragment();
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getTag());
        EditText editText = mRootView.findViewById(R.id.remember_time_editText);
        if (DateFormatter.parseTime(editText.getText().toString()) != null) {
            Pair<Integer, Integer> time = DateFormatter.parseTime(editText.getText().toString());
            fragment.setInitTime(time.getFirst(), time.getSecond());
        }
        fragment.setTimePickerCallback((hh, mm) -> onTimeSelected(editText, hh, mm));
    }

    /**
     * Wipes all stored settings, cancels the scheduled alarm, then reruns init so the form and
     * menu state show an empty setup.
     */
    public void clearAndDelete() {
        PrefPeriodicDevotion.getInstance(getActivity()).clear();
        AlarmScheduler.getInstance(getActivity()).cancel();
        init();
    }

    /**
     * Needs lastClickedNazrType to be non-null, that is, a prior pick whose id searchList found;
     * it then empties modelList and resets the pick.
     */
    public void selectType() {
        mDevotionTitle = lastClickedNazrType.getTitle();
        mDevotionId = lastClickedNazrType.getId();
        mDevotionCode = lastClickedNazrType.getCode();
        ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setText(lastClickedNazrType.getTitle());
        ((EditText) mRootView.findViewById(R.id.devotion_kind_editText)).setTextColor(getActivity().getResources().getColor(R.color.textColorPrimary));
        onChangeOccurred();
        modelList.clear();
        lastClickedNazrType = null;
    }

    public void setCallback(IPeriodicDevotionFragmentCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Replaces the stored list and rebuilds the rows; each row gets its index from indexOf, so
     * with equal duplicates every copy gets the first one's index, for example [A, B, A] gives 0,
     * 1, 0. It then opens the sheet.
     */
    public void setModelList(List<NazrType> nazrTypeList) {
        this.nazrTypeList = nazrTypeList;
        modelList.clear();
        for (NazrType nazrType : nazrTypeList) {
            int index = nazrTypeList.indexOf(nazrType);
            modelList.add(new TextItemListBottomSheetViewModel(Long.valueOf(nazrType.getId()), nazrType.getTitle(), index));
        }
        showDevotionKindListBottomSheet();
    }
}
