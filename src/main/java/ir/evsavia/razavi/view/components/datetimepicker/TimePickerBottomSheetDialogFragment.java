/*
 * A bottom-sheet dialog that hosts a TimePicker, a text line echoing the chosen time, and cancel,
 * confirm and "now" buttons. setupDialog inflates the layout and sets it as the dialog content,
 * then init wires the views. mHour and mMinute mirror the picker through its change listener and
 * the now button. Confirm checks the choice against the clock when only future times are allowed,
 * then passes it to the callback and dismisses.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.view.components.BaseBottomSheetDialogFragment;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {

    private TimePicker mTimePicker;

    private boolean mOnlyFuture;

    /**
     * An mHour of -1 means no starting time was given, so init adopts the picker's own starting
     * time instead.
     */
    private int mHour = -1, mMinute = 1;

    private ITimePickerCallback mITimePickerCallback;

    private View mRootView;

    private void onPickerTimeChanged(TextView dateText, int hour, int minute) {
        mHour = hour;
        mMinute = minute;
        updateView(dateText);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // Only the time of day is compared with now. At 14:30, picking 14:30 is rejected and 14:31
        // is accepted, and 00:10 picked at 23:00 is rejected.
        this.mTimePicker.clearFocus();

        Calendar now = Calendar.getInstance();

        int nowHour = now.get(Calendar.HOUR_OF_DAY);
        int nowMinute = now.get(Calendar.MINUTE);

        boolean pastIsPast = mHour < nowHour || (mHour == nowHour && mMinute <= nowMinute);

        if (mOnlyFuture && pastIsPast) {
            shortToast(R.string.past_is_past);
            return;
        }

        // Without a callback, confirming leaves the dialog open.
        if (mITimePickerCallback != null) {
            mITimePickerCallback.onTimeSelected(mHour, mMinute);
            dismiss();
        }
    }

    private void onNowClicked(TextView dateText, View view) {
        Calendar now = Calendar.getInstance();
        mHour = now.get(Calendar.HOUR_OF_DAY);
        mMinute = now.get(Calendar.MINUTE);

        // setTime does not fire the picker's listener, so the text is refreshed here directly.
        this.mTimePicker.setTime(mHour, mMinute);
        updateView(dateText);
    }

    private void updateView(TextView dateText) {
        // The formatted time is passed through PersianHelper.toPersianNumber before it is shown.
        dateText.setText(ir.hamsaa.persiandatepicker.util.PersianHelper.toPersianNumber(formatTime(mHour, mMinute)));
    }

    public static String formatTime(int hour, int minute) {
        return String.format(Locale.getDefault(), "%s : %s", DigitFormatter.formatNumber(hour), DigitFormatter.formatNumber(minute));
    }

    /**
     * mRootView must already be inflated, so this only works once setupDialog has run.
     */
    public void init() {
        mTimePicker = mRootView.findViewById(R.id.timePicker);

        TextView dateText = mRootView.findViewById(R.id.dateText);

        Button positiveButton = (AppCompatButton) mRootView.findViewById(R.id.positive_button);
        Button negativeButton = (AppCompatButton) mRootView.findViewById(R.id.negative_button);
        Button nowButton = (AppCompatButton) mRootView.findViewById(R.id.now_button);

        mTimePicker.setDividerColor(getResources().getColor(R.color.colorPrimary), false);

        if (mHour != -1 && mMinute != -1) {
            this.mTimePicker.setTime(mHour, mMinute);
        } else {
            this.mHour = mTimePicker.getSelectedHour();
            this.mMinute = mTimePicker.getSelectedMinute();
        }

        updateView(dateText);

        mTimePicker.setOnTimeChangedListener((hour, minute) -> onPickerTimeChanged(dateText, hour, minute));

        negativeButton.setOnClickListener(this::onCancelClicked);
        positiveButton.setOnClickListener(this::onConfirmClicked);
        nowButton.setOnClickListener(view -> onNowClicked(dateText, view));
    }

    /**
     * Can be called before or after init. Before init the values are only stored, and init later
     * pushes them into the picker.
     */
    public void setInitTime(int hour, int minute) {
        this.mHour = hour;
        this.mMinute = minute;

        if (mTimePicker != null) {
            this.mTimePicker.setTime(mHour, mMinute);
        }
    }

    public void setOnlyFuture(boolean onlyFuture) {
        this.mOnlyFuture = onlyFuture;
    }

    public void setTimePickerCallback(ITimePickerCallback timePickerCallback) {
        this.mITimePickerCallback = timePickerCallback;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        mRootView = View.inflate(getContext(), R.layout.fragment_time_picker_bottom_sheet, null);

        dialog.setContentView(mRootView);

        init();
    }
}
