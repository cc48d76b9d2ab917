/*
 * Abstract ListView of months that registers itself with the controller and gets its adapter from
 * the subclass. Whenever the controller reports a date change, it marks the controller's selected
 * day in the adapter and jumps to that month without animation.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.widget.ListView;

/** Scrolling list of month grids; follows the controller's selected day. */
public abstract class DayPickerView extends ListView implements DateCalendarPickerBottomSheetDialogFragment.OnDateChangedListener {
    protected final DatePickerController mController;
    protected MonthAdapter mAdapter;

    public DayPickerView(Context context, DatePickerController controller) {
        super(context);
        mController = controller;
        // The registration happens in the constructor, so the controller can call back before the
        // subclass has finished constructing.
        mController.registerOnDateChangedListener(this);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        // createMonthAdapter runs here, inside the superclass constructor, before any subclass
        // field initializers have run.
        refreshAdapter();
        onDateChanged();
    }

    public abstract MonthAdapter createMonthAdapter(Context context, DatePickerController controller);

    private void refreshAdapter() {
        mAdapter = createMonthAdapter(getContext(), mController);
        setAdapter(mAdapter);
    }

    /** The controller's limits changed: rebuild the months. */
    public void onChange() {
        refreshAdapter();
        onDateChanged();
    }

    /** Shows the month of the day; with setSelected the day becomes the selected one. */
    public boolean goTo(MonthAdapter.CalendarDay day, boolean animate, boolean setSelected, boolean forceScroll) {
        if (setSelected) {
            mAdapter.setSelectedDay(day);
        }
        // positionOf counts months from the controller's min year. A day outside the min to max
        // years gives an out-of-range position and false, yet it has already been marked selected
        // above.
        int position = mAdapter.positionOf(day);
        if (position < 0 || position >= mAdapter.getCount()) {
            return false;
        }
        // Without forceScroll, a month already at the top of the list is not scrolled again.
        if (forceScroll || position != getFirstVisiblePosition()) {
            if (animate) {
                smoothScrollToPosition(position);
            } else {
                setSelection(position);
            }
        }
        return true;
    }

    @Override
    public void onDateChanged() {
        goTo(mController.getSelectedDay(), false, true, true);
    }

    /**
     * Returns the first visible row, even when another row fills more of the screen.
     */
    public int getMostVisiblePosition() {
        return getFirstVisiblePosition();
    }
}
