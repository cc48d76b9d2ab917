/*
 * Wraps the Persian material time picker dialog with a rounded white background and custom cancel
 * text. newIns creates the fragment and calls initialize with the listener, start time and 24-hour
 * flag, and onCreateView then restyles the view built by the parent.
 */
package ir.evsavia.razavi.view.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog;

import ir.evsavia.razavi.R;

public class TimePicker extends TimePickerDialog {

    /**
     * Use this factory instead of the constructor so initialize runs before the dialog is shown.
     */
    public static TimePicker newIns(OnTimeSetListener callBack, int hourOfDay, int minute, boolean is24HourMode){
        TimePicker fragment = new TimePicker();
        fragment.initialize(callBack, hourOfDay, minute, is24HourMode);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setBackgroundResource(R.drawable.round_rect_back_white);
        // The window background is made transparent so the rounded corners of the view background
        // stay visible, and are not drawn over a rectangular window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setClipToOutline only exists from API 21, so older devices keep the square clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            v.setClipToOutline(true);
        // Relies on the parent layout having a view with id cancel; its text is replaced with the
        // deny action string.
        TextView cancelText = v.findViewById(R.id.cancel);
        cancelText.setText(getResources().getString(R.string.action_deny));
        return v;
    }
}
