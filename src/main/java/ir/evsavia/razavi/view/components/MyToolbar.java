/*
 * A Toolbar that, the first time a subtitle is set, reaches the private title and subtitle
 * TextViews through reflection. Once layout has run, it shrinks each view's height to 91 percent
 * of its measured height. The field names come from string resources. A flag makes the work happen
 * once, and any failure clears the flag so the next setSubtitle call retries.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;

import java.lang.reflect.Field;

public class MyToolbar extends Toolbar {

    /**
     * Set before the reflection starts and reset in the catch, so it stays true only after a run
     * that threw nothing.
     */
    private boolean mIsSizeChanged;

    public MyToolbar(Context context) {
        super(context);
    }

    public MyToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init() {
        if (!mIsSizeChanged) {
            try {
                mIsSizeChanged = true;
                Field titleField = Toolbar.class.getDeclaredField(getContext().getString(R.string.toolbar_title_text_view_name));
                titleField.setAccessible(true);
                final TextView mTitleTextView = (TextView) titleField.get(this);

                Field subTitleField = Toolbar.class.getDeclaredField(getContext().getString(R.string.toolbar_subtitle_text_view_name));
                subTitleField.setAccessible(true);
                final TextView mSubtitleTextView = (TextView) subTitleField.get(this);

                // If either TextView is still null, this line throws and the catch resets the
                // flag.
                final LayoutParams titleLayoutParams = (LayoutParams) mTitleTextView.getLayoutParams();
                final LayoutParams subtitleLayoutParams = (LayoutParams) mSubtitleTextView.getLayoutParams();
                // Measured height is known only after layout, so the change waits for the first
                // global layout, and each listener removes itself so it runs once. For a measured
                // height of 50 px, the cast truncates 45.5 to 45.
                mTitleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTitleTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        titleLayoutParams.height = (int) ((mTitleTextView.getMeasuredHeight()) * 0.91);
                    }
                });

                mSubtitleTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSubtitleTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        subtitleLayoutParams.height = (int) ((mSubtitleTextView.getMeasuredHeight()) * 0.91);
                    }
                });
                titleField.set(this, mTitleTextView);
                subTitleField.set(this, mSubtitleTextView);
                // Requests a layout pass so the title views are measured and both listeners fire.
                this.requestLayout();
            } catch (Exception ignored) {
                mIsSizeChanged = false;
            }
        }
    }

    @Override
    public void setSubtitle(int resId) {
        super.setSubtitle(resId);
        // init runs after the parent has applied the subtitle, so the subtitle view it reads
        // already reflects this call.
        init();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        init();
    }
}
