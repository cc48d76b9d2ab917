/*
 * Receives the date the user confirmed in a date picker.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

public interface IDatePickerCallback {
    void onDateSelected(PersianCalendar date);
}
