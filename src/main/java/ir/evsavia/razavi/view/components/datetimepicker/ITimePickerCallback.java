/*
 * Receives a time chosen by a picker as hour and minute values.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

public interface ITimePickerCallback {
    void onTimeSelected(int hour, int minute);
}
