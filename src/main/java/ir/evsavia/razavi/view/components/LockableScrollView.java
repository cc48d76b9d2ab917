/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime through one flag that
 * every touch event reads. When the flag is false, touches pass straight through to the children,
 * and code-driven scrolling is not affected. Key presses are reported as unhandled here whatever
 * the flag says.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class LockableScrollView extends NestedScrollView {

    /**
     * Starts true, so the view behaves like a plain NestedScrollView until
     * setScrollingEnabled(false) is called.
     */
    private boolean mScrollable = true;

    public boolean isScrollable() {
        return mScrollable;
    }

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableScrollView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Don't do anything with intercepted touch events if
        // we are not scrollable
        if (!mScrollable) return false;
        else return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScrollable) return super.onTouchEvent(ev);
        else return mScrollable; // mScrollable is always false at this point
    }

    /**
     * Returns false for every key, independent of mScrollable.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
