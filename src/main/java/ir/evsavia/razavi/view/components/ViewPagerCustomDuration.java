/*
 * Right after construction, swaps ViewPager's internal Scroller for one that multiplies every
 * requested scroll duration by an adjustable factor. If the private fields can't be reached, the
 * default scroller stays in place and setScrollDurationFactor has no effect.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/** ViewPager whose page-change animation lasts setScrollDurationFactor times the default. */
public class ViewPagerCustomDuration extends ViewPager {
    private ScrollerCustomDuration mScroller;

    public ViewPagerCustomDuration(Context context) {
        super(context);
        postInitViewPager();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    // ViewPager has no setter for its Scroller, so the private field is replaced reflectively.
    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            // Reuses ViewPager's own static interpolator, read with a null receiver, so only the
            // timing changes and the easing curve stays the same.
            mScroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
            scroller.set(this, mScroller);
        } catch (Exception e) {
            // On any reflection failure mScroller stays null, and setScrollDurationFactor checks
            // for that before using it.
            mScroller = null;
        }
    }

    public void setScrollDurationFactor(double scrollFactor) {
        if (mScroller != null) {
            mScroller.setScrollDurationFactor(scrollFactor);
        }
    }

    private static class ScrollerCustomDuration extends Scroller {
        /**
         * A factor of 1 keeps the default duration until another factor is set.
         */
        private double mScrollFactor = 1;

        ScrollerCustomDuration(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        void setScrollDurationFactor(double scrollFactor) {
            mScrollFactor = scrollFactor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Example: a requested 600 ms with factor 2.5 becomes 1500 ms. The product is
            // truncated to int.
            super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
        }
    }
}
