/*
 * Lets the map view pass raw touch events on to a listener.
 */
package ir.evsavia.razavi.view.map.picker;

import android.view.MotionEvent;

public interface IMyMapViewCallback {
    public void onTouchEvent(MotionEvent event);
}
