/*
 * Callback for a tapped calendar day, given as a DateTime.
 */
package ir.evsavia.razavi.view.calendar.view;

import ir.evsavia.razavi.view.calendar.utils.DateTime;

public interface OnDayClickListener {
    void onDayClick(DateTime day);
}
