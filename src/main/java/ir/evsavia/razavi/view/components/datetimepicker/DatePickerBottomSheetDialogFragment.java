/*
 * Builds the wheels when the dialog is set up: setupDialog inflates the layout and calls init,
 * which reads the limits and the initial date given earlier through the setters. Those setters
 * therefore take effect only when they are called before the dialog is created. Every wheel change
 * re-bounds the day wheel to the chosen month's length and refreshes the date text. Confirm checks
 * the only-future rule, passes a freshly built calendar to the callback if one is set, and
 * dismisses; the today button moves all three wheels back to today's date.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.tools.date.DateConverter;
import ir.evsavia.razavi.view.components.BaseBottomSheetDialogFragment;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.hamsaa.persiandatepicker.util.PersianHelper;

/**
 * Bottom sheet with year / month / day wheels over the Persian calendar. The day wheel follows the
 * length of the chosen month; a max year of -1 means the current year. Confirm hands the chosen
 * date to the callback as a PersianCalendar.
 */
public class DatePickerBottomSheetDialogFragment extends BaseBottomSheetDialogFragment {
    private View mRootView;
    private NumberPicker mYearPicker, mMonthPicker, mDayPicker;
    private int mMinYear = 1300, mMaxYear = -1;
    /**
     * The -1 values mean unset: init then starts the year, month and day wheels from today.
     */
    private int mYear = -1, mMonth = -1, mDay = -1;
    private boolean mOnlyFuture;
    private IDatePickerCallback mDatePickerCallback;

    public void setMinYear(int minYear) {
        mMinYear = minYear;
    }

    public void setMaxYear(int maxYear) {
        mMaxYear = maxYear;
    }

    public void setOnlyFuture(boolean onlyFuture) {
        mOnlyFuture = onlyFuture;
    }

    /**
     * Only stores the three values; they reach the wheels in init, so calling this after the
     * dialog is set up changes nothing on screen.
     */
    public void setInitDate(PersianCalendar initDate) {
        mYear = initDate.getPersianYear();
        mMonth = initDate.p();
        mDay = initDate.l();
    }

    public void setDatePickerCallback(IDatePickerCallback callback) {
        mDatePickerCallback = callback;
    }

    /** Largest selectable year: the set maximum, or this year when it is -1. */
    int maxYear() {
        return mMaxYear == -1 ? new PersianCalendar().getPersianYear() : mMaxYear;
    }

    /** Number of days of the month, for the day wheel's upper bound. */
    static int daysInMonth(int year, int month) {
        return DateConverter.getPersianMonthLength(year, month);
    }

    /** True when year/month/day is before today. */
    static boolean isPast(int year, int month, int day) {
        PersianCalendar today = new PersianCalendar();
        int[] now = {today.getPersianYear(), today.p(), today.l()};
        // Compares year, then month, then day, so the first differing part decides; with today
        // 1402/5/10, 1402/4/30 is past and 1402/5/10 is not, so today itself stays selectable.
        if (year != now[0]) return year < now[0];
        if (month != now[1]) return month < now[1];
        return day < now[2];
    }

    private void updateDayBounds() {
        int max = daysInMonth(mYearPicker.getValue(), mMonthPicker.getValue());
        // The max is set first so NumberPicker pulls a chosen day above it down; for example, day
        // 31 becomes 30 when the month switches to one of 30 days.
        mDayPicker.setMaxValue(max);
        mDayPicker.setMinValue(1);
    }

    private void updateText(TextView dateText) {
        PersianCalendar calendar = selected();
        dateText.setText(PersianHelper.toPersianNumber(calendar.m()));
    }

    /**
     * Builds a new calendar on each call, so each caller gets its own object from the current
     * wheel values.
     */
    private PersianCalendar selected() {
        PersianCalendar calendar = new PersianCalendar();
        calendar.u(mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue());
        return calendar;
    }

    private void onConfirmClicked(View view) {
        // With the only-future flag, a past date shows a toast and leaves the sheet open; without
        // the flag, any date within the wheels passes.
        if (mOnlyFuture && isPast(mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue())) {
            shortToast(R.string.past_is_past);
            return;
        }
        if (mDatePickerCallback != null) {
            mDatePickerCallback.onDateSelected(selected());
        }
        // The sheet is dismissed after confirm even when no callback was set.
        dismiss();
    }

    private void onTodayClicked(TextView dateText) {
        PersianCalendar today = new PersianCalendar();
        mYearPicker.setValue(today.getPersianYear());
        mMonthPicker.setValue(today.p());
        // The day bound must follow the new month before the day is set, or today's day might not
        // fit the previous month's shorter range.
        updateDayBounds();
        mDayPicker.setValue(today.l());
        updateText(dateText);
    }

    public void init() {
        mYearPicker = mRootView.findViewById(R.id.yearNumberPicker);
        mMonthPicker = mRootView.findViewById(R.id.monthNumberPicker);
        mDayPicker = mRootView.findViewById(R.id.dayNumberPicker);
        TextView dateText = mRootView.findViewById(R.id.dateText);
        Button positiveButton = mRootView.findViewById(R.id.positive_button);
        Button negativeButton = mRootView.findViewById(R.id.negative_button);
        Button todayButton = mRootView.findViewById(R.id.today_button);

        PersianCalendar today = new PersianCalendar();
        int maxYear = maxYear();
        // Keeps the range valid when the minimum exceeds the maximum: a min of 1300 with the max
        // year set to 1290 gives a 1290..1290 wheel.
        int minYear = Math.min(mMinYear, maxYear);
        int year = mYear == -1 ? today.getPersianYear() : mYear;
        mYearPicker.setMinValue(minYear);
        mYearPicker.setMaxValue(maxYear);
        // Clamps the start year into the range; an initial year of 1410 with a max of 1403 starts
        // at 1403.
        mYearPicker.setValue(Math.max(minYear, Math.min(maxYear, year)));
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mMonthPicker.setValue(mMonth == -1 ? today.p() : mMonth);
        // Bounded before the day value is set, for the same reason as in onTodayClicked.
        updateDayBounds();
        mDayPicker.setValue(mDay == -1 ? today.l() : mDay);

        // One listener serves all three wheels; a day change also re-bounds, which leaves the
        // range as it was.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            updateDayBounds();
            updateText(dateText);
        };
        mYearPicker.setOnValueChangedListener(listener);
        mMonthPicker.setOnValueChangedListener(listener);
        mDayPicker.setOnValueChangedListener(listener);
        updateText(dateText);

        positiveButton.setOnClickListener(this::onConfirmClicked);
        negativeButton.setOnClickListener(view -> dismiss());
        todayButton.setOnClickListener(view -> onTodayClicked(dateText));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        mRootView = View.inflate(getContext(), R.layout.fragment_date_picker_bottom_sheet, null);
        dialog.setContentView(mRootView);
        // init reads mRootView, so it runs only after inflation and setContentView.
        init();
    }
}
