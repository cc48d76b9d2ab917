/*
 * A DayPickerView whose month adapter is a plain MonthAdapter, built from the same context and
 * controller the view was given.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;

/** The day picker with plain month grids. */
public class SimpleDayPickerView extends DayPickerView {
    public SimpleDayPickerView(Context context, DatePickerController controller) {
        super(context, controller);
    }

    @Override
    public MonthAdapter createMonthAdapter(Context context, DatePickerController controller) {
        return new MonthAdapter(context, controller);
    }
}
