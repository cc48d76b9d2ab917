/*
 * A 24-hour time picker built from two NumberPicker wheels, hours 0–23 and minutes 0–59, inflated
 * from a layout, with an optional text line under them showing the current time. The constructor
 * reads the description flag and the starting hour and minute from XML attributes, falling back to
 * the device clock. updateViewData then pushes ranges, values, divider colour and the shared
 * change listener into the wheels. Every user change goes through onPickerChanged, which caches
 * both wheel values, refreshes the description and notifies the OnTimeChangedListener. SavedState
 * carries the two wheel values across instance-state save and restore.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.StyleableAttrs;
import ir.evsavia.razavi.utils.DigitFormatter;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

public class TimePicker extends LinearLayout {

    /**
     * One listener serves both wheels and ignores which wheel moved, because onPickerChanged
     * re-reads both.
     */
    private NumberPicker.OnValueChangeListener mDateChangeListener = (picker, oldVal, newVal) -> onPickerChanged(picker, oldVal, newVal);

    private boolean mIsDisplayDescription;
    private int mSelectedHour;
    private int mSelectedMinute;
    /**
     * A value of 0 means no colour: updateViewData skips the divider step while this is 0.
     */
    private int mDividerColor;
    private TextView mDescriptionTextView;
    private NumberPicker mHourNumberPicker;
    private NumberPicker mMinuteNumberPicker;
    private OnTimeChangedListener mOnTimeChangedListener;

    public TimePicker(Context context) {
        this(context, null);
    }


    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @SuppressLint("ClickableViewAccessibility")
    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.time_picker, this);

        mHourNumberPicker = view.findViewById(R.id.hourNumberPicker);
        mMinuteNumberPicker = view.findViewById(R.id.minuteNumberPicker);

        mDescriptionTextView = view.findViewById(R.id.descriptionTextView);

        // Only the displayed labels go through DigitFormatter; getValue still returns plain ints.
        NumberPicker.Formatter formatter = DigitFormatter::formatNumber;
        mHourNumberPicker.setFormatter(formatter);
        mMinuteNumberPicker.setFormatter(formatter);

        // Order matters: the attributes must fill mSelectedHour and mSelectedMinute before
        // updateViewData copies them into the wheels.
        updateVariablesFromXml(context, attrs);
        updateViewData();

        // Touching one wheel clears focus on the other wheel. Returning false from these handlers
        // lets the NumberPicker still process the touch.
        mHourNumberPicker.setOnTouchListener((view1, event) -> onMinuteTouched(view1, event));

        mMinuteNumberPicker.setOnTouchListener((view1, event) -> onHourTouched(view1, event));
    }

    /**
     * Clears focus on the two wheels instead of calling the superclass method.
     */
    @Override
    public void clearFocus() {
        mHourNumberPicker.clearFocus();
        mMinuteNumberPicker.clearFocus();
    }

    public String formatTime() {
        // Formats the raw int values, with no DigitFormatter and no zero padding; for example 9
        // and 5 give "9 : 5".
        return String.format(Locale.getDefault(), "%s : %s", mHourNumberPicker.getValue(), mMinuteNumberPicker.getValue());
    }

    public int getSelectedHour() {
        return mSelectedHour;
    }

    public int getSelectedMinute() {
        return mSelectedMinute;
    }

    /**
     * The three parameters are unused; reading both wheels keeps the cached fields correct
     * whichever wheel changed.
     */
    private void onPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        mSelectedHour = mHourNumberPicker.getValue();
        mSelectedMinute = mMinuteNumberPicker.getValue();

        if (mIsDisplayDescription) {
            mDescriptionTextView.setText(formatTime());
        }

        // The listener gets the wheel values after every user change, but not after setTime.
        if (mOnTimeChangedListener != null) {
            mOnTimeChangedListener.onTimeChanged(mHourNumberPicker.getValue(), mMinuteNumberPicker.getValue());
        }
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state of any other type belongs to the superclass alone, so it is passed through
        // untouched.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Runs after the superclass restore. setTime does not fire the change listener, so
        // restoring does not notify listeners or refresh the description.
        setTime(ss.hour, ss.minute);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        SavedState ss = new SavedState(superState);
        ss.hour = mHourNumberPicker.getValue();
        ss.minute = mMinuteNumberPicker.getValue();
        return ss;
    }

    /**
     * Stores the colour before calling updateViewData, which applies it only when it is non-zero.
     */
    public void setDividerColor(int color) {
        mDividerColor = color;
        updateViewData();
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        mOnTimeChangedListener = onTimeChangedListener;
    }

    public void setTime(int hour, int minute) {
        // The cached fields are read back from the wheels rather than copied from the arguments,
        // so they always match the value each wheel actually accepted.
        mHourNumberPicker.setValue(hour);
        mMinuteNumberPicker.setValue(minute);
        mSelectedHour = mHourNumberPicker.getValue();
        mSelectedMinute = mMinuteNumberPicker.getValue();
    }

    private boolean onMinuteTouched(View view, MotionEvent event) {
        mMinuteNumberPicker.clearFocus();
        return false;
    }

    private boolean onHourTouched(View view, MotionEvent event) {
        mHourNumberPicker.clearFocus();
        return false;
    }

    private void updateVariablesFromXml(Context context, AttributeSet attrs) {
        // Indexes 0, 1 and 2 of the attribute array hold the description flag, the starting hour
        // and the starting minute. The array must be recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TimePicker, 0, 0);

        mIsDisplayDescription = typedArray.getBoolean(0, false);

        Calendar calendar = Calendar.getInstance();

        mSelectedHour = typedArray.getInteger(1, calendar.get(Calendar.HOUR_OF_DAY));
        mSelectedMinute = typedArray.getInteger(2, calendar.get(Calendar.MINUTE));

        typedArray.recycle();
    }

    /**
     * Runs from the constructor and from setDividerColor(int). Min and max are set before setValue
     * so the value is not clamped against the wheel's previous range.
     */
    private void updateViewData() {
        if (mDividerColor != 0) {
            setDividerColor(mHourNumberPicker, mDividerColor);
            setDividerColor(mMinuteNumberPicker, mDividerColor);
        }

        mHourNumberPicker.setMinValue(0);
        mHourNumberPicker.setMaxValue(23);
        mHourNumberPicker.setValue(mSelectedHour);
        mHourNumberPicker.setOnValueChangedListener(mDateChangeListener);

        mMinuteNumberPicker.setMinValue(0);
        mMinuteNumberPicker.setMaxValue(59);
        mMinuteNumberPicker.setValue(mSelectedMinute);
        mMinuteNumberPicker.setOnValueChangedListener(mDateChangeListener);

        // The description is only ever made visible here, never hidden again.
        if (mIsDisplayDescription) {
            mDescriptionTextView.setVisibility(View.VISIBLE);
            mDescriptionTextView.setText(formatTime());
        }
    }

    /**
     * Set divider line color.
     *
     * @param color the divider color
     * @param alpha unused
     */
    public void setDividerColor(int color, boolean alpha) {
        // Applies the colour straight to both wheels without storing it in mDividerColor, so a
        // later updateViewData does not reapply it.
        setDividerColor(mHourNumberPicker, color);
        setDividerColor(mMinuteNumberPicker, color);
    }

    /**
     * Sets the selection divider color of the picker through reflection.
     *
     * @param picker the number picker.
     * @param color  the divider color.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        // Finds NumberPicker's declared field named mSelectionDivider and replaces it with a
        // ColorDrawable. If no field has that name, nothing changes. Exceptions are printed and
        // swallowed.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Adds the hour and the minute to the superclass state. writeToParcel and the Parcel
     * constructor must keep the same order: hour first, then minute.
     */
    static class SavedState extends BaseSavedState {
        int hour;
        int minute;

        SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel createFromParcel) {
                return new SavedState(createFromParcel);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcel in) {
            super(in);
            hour = in.readInt();
            minute = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(hour);
            out.writeInt(minute);
        }
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int hour, int minute);
    }

}
