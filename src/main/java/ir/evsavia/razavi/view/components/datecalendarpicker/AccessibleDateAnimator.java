/*
 * Holds the picker's date in milliseconds. When a window-state-changed accessibility event is
 * dispatched, it replaces the event's text with m() of a PersianCalendar built from that time.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

/** ViewAnimator of the picker views that speaks the selected date when a view change is announced. */
public class AccessibleDateAnimator extends ViewAnimator {
    /**
     * Zero until setDateMillis is called. The owner must keep it current for the announcement to
     * match the selection.
     */
    private long mDateMillis;

    public AccessibleDateAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDateMillis(long dateMillis) {
        mDateMillis = dateMillis;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText().clear();
            event.getText().add(new PersianCalendar(mDateMillis).m());
            // Returns true without passing the event to the children; every other event type takes
            // the default path.
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
