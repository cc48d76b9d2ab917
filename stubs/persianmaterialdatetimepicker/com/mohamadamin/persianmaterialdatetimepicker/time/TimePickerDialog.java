/*
 * Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog of the
 * PersianMaterialDateTimePicker library (not served by any registry). A plain dialog with hour and
 * minute wheels; confirming calls onTimeSet with the picked time. Its cancel button carries the
 * app's id "cancel" as the library layout's did.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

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

import java.util.Locale;

public class TimePickerDialog extends DialogFragment {
    private static final String KEY_HOUR = "hour_of_day";
    private static final String KEY_MINUTE = "minute";

    public interface OnTimeSetListener {
        void onTimeSet(View view, int hourOfDay, int minute);
    }

    private OnTimeSetListener mCallback;
    private int mHour;
    private int mMinute;
    private boolean mIs24HourMode = true;
    private TextView mTitle;

    public TimePickerDialog() {
    }

    public void initialize(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        mCallback = callback;
        mHour = hourOfDay;
        mMinute = minute;
        mIs24HourMode = is24HourMode;
    }

    /** The time the wheels show first. */
    public void setStartTime(int hourOfDay, int minute) {
        mHour = hourOfDay;
        mMinute = minute;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mHour = savedInstanceState.getInt(KEY_HOUR);
            mMinute = savedInstanceState.getInt(KEY_MINUTE);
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
        wheels.setGravity(Gravity.CENTER);
        NumberPicker hour = new NumberPicker(getActivity());
        // The hour wheel spans 0 to 23 even when mIs24HourMode is false, and only the title
        // switches to a 12-hour form; the library shows a clock face with an AM/PM choice instead.
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(mHour);
        NumberPicker minute = new NumberPicker(getActivity());
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(mMinute);
        minute.setFormatter(v -> String.format(Locale.US, "%02d", v));
        hour.setOnValueChangedListener((p, o, n) -> { mHour = n; updateTitle(); });
        minute.setOnValueChangedListener((p, o, n) -> { mMinute = n; updateTitle(); });
        wheels.addView(hour);
        wheels.addView(minute);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(getActivity());
        int cancelId = getResources().getIdentifier("cancel", "id", getActivity().getPackageName());
        if (cancelId != 0) cancel.setId(cancelId);
        cancel.setText("انصراف");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(getActivity());
        ok.setText("تایید");
        ok.setOnClickListener(v -> {
            if (mCallback != null) {
                // The view handed to the listener is the dialog's root LinearLayout, where the
                // library passes its RadialPickerLayout clock view.
                mCallback.onTimeSet(root, mHour, mMinute);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        updateTitle();
        return root;
    }

    private void updateTitle() {
        if (mIs24HourMode) {
            mTitle.setText(String.format(Locale.US, "%02d:%02d", mHour, mMinute));
        } else {
            int h = mHour % 12 == 0 ? 12 : mHour % 12;
            mTitle.setText(String.format(Locale.US, "%d:%02d %s", h, mMinute, mHour < 12 ? "ق.ظ" : "ب.ظ"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only hour and minute are saved, so a recreated dialog falls back to mIs24HourMode =
        // true; the library also saves the 24-hour flag.
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_HOUR, mHour);
        outState.putInt(KEY_MINUTE, mMinute);
    }
}
