/*
 * Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog of the
 * PersianMaterialDateTimePicker library (not served by any registry). A plain dialog with year,
 * month and day wheels in the Persian calendar; confirming calls onDateSet with the picked
 * Persian year, month (0-based) and day.
 */
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Picks a Persian date on three NumberPicker wheels (day, month name, year), with years from the
 * starting year minus 100 (never below 1) to plus 100. Each wheel change refreshes the held year
 * and month, trims the day wheel to that month's length, and updates the title. Confirming passes
 * the held year, 0-based month and day to the callback set by initialize, if any. The three values
 * survive recreation through the saved bundle.
 */
public class DatePickerDialog extends DialogFragment {
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private TextView mTitle;

    public DatePickerDialog() {
        PersianCalendar now = new PersianCalendar();
        mYear = now.getPersianYear();
        mMonth = now.getPersianMonth();
        mDay = now.getPersianDay();
    }

    public void initialize(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        mCallBack = callBack;
        mYear = year;
        mMonth = monthOfYear;
        mDay = dayOfMonth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mYear = savedInstanceState.getInt(KEY_YEAR);
            mMonth = savedInstanceState.getInt(KEY_MONTH);
            mDay = savedInstanceState.getInt(KEY_DAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);

        mTitle = new TextView(getActivity());
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(20);
        root.addView(mTitle);

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mDayPicker = new NumberPicker(getActivity());
        mMonthPicker = new NumberPicker(getActivity());
        mYearPicker = new NumberPicker(getActivity());
        mYearPicker.setMinValue(Math.max(1, mYear - 100));
        mYearPicker.setMaxValue(mYear + 100);
        mYearPicker.setValue(mYear);
        mMonthPicker.setMinValue(0);
        mMonthPicker.setMaxValue(11);
        mMonthPicker.setDisplayedValues(PersianCalendar.MONTH_NAMES);
        mMonthPicker.setValue(mMonth);
        mDayPicker.setMinValue(1);
        updateDayRange();
        mDayPicker.setValue(Math.min(mDay, mDayPicker.getMaxValue()));
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            mYear = mYearPicker.getValue();
            mMonth = mMonthPicker.getValue();
            updateDayRange();
            mDay = mDayPicker.getValue();
            updateTitle();
        };
        mYearPicker.setOnValueChangedListener(changed);
        mMonthPicker.setOnValueChangedListener(changed);
        mDayPicker.setOnValueChangedListener(changed);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(mDayPicker, lp);
        wheels.addView(mMonthPicker, new LinearLayout.LayoutParams(lp));
        wheels.addView(mYearPicker, new LinearLayout.LayoutParams(lp));
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getActivity());
        cancel.setText("انصراف");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getActivity());
        ok.setText("تایید");
        ok.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onDateSet(this, mYear, mMonth, mDay);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        updateTitle();
        return root;
    }

    private void updateDayRange() {
        mDayPicker.setMaxValue(PersianCalendar.monthLength(mYear, mMonth));
    }

    private void updateTitle() {
        mTitle.setText(mDay + " " + PersianCalendar.MONTH_NAMES[mMonth] + " " + mYear);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_YEAR, mYear);
        outState.putInt(KEY_MONTH, mMonth);
        outState.putInt(KEY_DAY, mDay);
    }
}
