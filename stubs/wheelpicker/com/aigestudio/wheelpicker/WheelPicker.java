/*
 * Stand-in for com.aigestudio.wheelpicker.WheelPicker (aigestudio WheelPicker, not served by any
 * registry): a wheel over the items given to setData, built on the platform NumberPicker.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker extends NumberPicker {
    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The items the wheel shows, by their toString(); the first one is selected. */
    public void setData(List data) {
        String[] labels = new String[Math.max(1, data.size())];
        labels[0] = "";
        for (int i = 0; i < data.size(); i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(0);
    }

    /** Index in the data of the selected item. */
    public int getCurrentItemPosition() {
        return getValue();
    }
}
