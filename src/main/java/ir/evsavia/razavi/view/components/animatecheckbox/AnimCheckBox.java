/*
 * Custom view that draws an outlined circle and fills it according to a progress value from 0 to
 * 1. A tap or setChecked stores the new state, then animates progress to the target over 200 ms or
 * sets it at once, redrawing on each step. The listener is told of each real change right after
 * the state is stored, before any animation finishes.
 */
package ir.evsavia.razavi.view.components.animatecheckbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ir.evsavia.razavi.R;

/** A round check box that fills (optionally animated) when checked; a tap toggles it. */
public class AnimCheckBox extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    /**
     * 0 means empty and 1 fully filled. onDraw uses it as the fraction of the inner radius to
     * fill.
     */
    private float mProgress;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onChange(boolean checked);
    }

    public AnimCheckBox(Context context) {
        this(context, null);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setChecked(!mChecked, true));
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        // Animates by default.
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Setting the current state again does nothing, so the listener fires only on actual
        // changes.
        if (checked == mChecked) {
            return;
        }
        mChecked = checked;
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starts from the current progress, so reversing mid-animation continues from the
            // partly filled circle.
            ValueAnimator animator = ValueAnimator.ofFloat(mProgress, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                mProgress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            mProgress = target;
            invalidate();
        }
        if (mListener != null) {
            mListener.onChange(checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller padded side, while the centre is taken from the full view
        // size.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        int color = getResources().getColor(isEnabled() ? R.color.colorPrimary : R.color.gray_text_color);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is an eighth of the radius but at least 2 px. A radius of 40 gives a 5 px
        // stroke and a ring drawn at radius 35.
        mPaint.setStrokeWidth(Math.max(2f, radius / 8f));
        canvas.drawCircle(cx, cy, radius - mPaint.getStrokeWidth(), mPaint);
        if (mProgress > 0f) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, (radius - mPaint.getStrokeWidth()) * mProgress, mPaint);
        }
    }
}
