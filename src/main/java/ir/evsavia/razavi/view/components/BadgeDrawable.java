/*
 * Draws a filled circle with a centred count string near the top-right corner, but only after
 * setCount has been given visible text. Colours and text size come from app resources at
 * construction. setCount decides visibility and asks the host to redraw.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import ir.evsavia.razavi.R;

/** A red circle with a count in it, drawn over the top-right corner of a menu icon layer. */
public class BadgeDrawable extends Drawable {
    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    private final Rect mTxtRect = new Rect();
    /**
     * Never null, because setCount maps null to an empty string.
     */
    private String mCount = "";
    /**
     * Set only by setCount; while it is false, draw returns at once.
     */
    private boolean mWillDraw;

    public BadgeDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.text_size_text_input_layout_counter);
        mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaint.setColor(context.getResources().getColor(R.color.red_holiday));
        mBadgePaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(context.getResources().getColor(R.color.white));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;
        // The radius is a quarter of the larger side. Bounds of 48 by 48 give radius 12, centre
        // (40, 7) and a circle of radius 17.5, which runs past the top and right edges.
        float radius = ((Math.max(width, height) / 2)) / 2;
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        canvas.drawCircle(centerX, centerY, radius + 5.5f, mBadgePaint);
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // The paint's CENTER alignment centres the text horizontally. Adding half the measured
        // text height to the circle centre places the baseline so the digits sit roughly
        // mid-circle.
        float textY = centerY + (textHeight / 2f);
        canvas.drawText(mCount, centerX, textY, mTextPaint);
    }

    /** Sets the text of the badge; "0" (in any digits) or empty hides it. */
    public void setCount(String count) {
        mCount = count == null ? "" : count;
        String digits = mCount.trim();
        // Hides the badge for empty text and for a single zero in Latin or Extended Arabic-Indic
        // digits. Any other text, including "00", is shown.
        mWillDraw = !digits.isEmpty() && !digits.equals("0") && !digits.equals("\u06f0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
