/*
 * Date-picker dialog from the persianmaterialdatetimepicker library, restyled with a rounded white
 * background.
 */
package ir.evsavia.razavi.view.components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;

import ir.evsavia.razavi.R;

public class DatePicker extends DatePickerDialog {

    /**
     * Factory that builds the dialog and initializes it with the listener and the starting year,
     * month and day.
     */
    public static DatePicker newIns(DatePickerDialog.OnDateSetListener onDateSetListener, int year, int monthOfYear, int dayOfMonth) {
        DatePicker tDatePicker = new DatePicker();
        tDatePicker.initialize(onDateSetListener, year, monthOfYear, dayOfMonth);

        return tDatePicker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View View = super.onCreateView(inflater, container, savedInstanceState);

        View.setBackgroundResource(R.drawable.round_rect_back_white);
        // A transparent window background keeps the default dialog background from covering the
        // view's rounded corners; getDialog() must be non-null, as it is when the fragment is
        // shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clips the content to the rounded outline; only available from API 21.
            View.setClipToOutline(true);
        }

        return View;
    }
}
