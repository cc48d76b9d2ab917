/*
 * Edit text that draws a prefix string, taken from its tag, followed by a flag icon at its left
 * edge, and widens the left padding so typed text starts after both. The layout is worked out
 * once, on the first measure, and reused by every later draw.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;

public class CountryFlagPrefixEditText extends AppCompatEditText {
    /**
     * -1 marks that the prefix layout has not been worked out yet.
     */
    float mOriginalLeftPadding = -1;


    private Bitmap mIcon;
    private int mIconSize;

    private Rect mRectangle;

    public CountryFlagPrefixEditText(Context context) {
        super(context);
    }

    public CountryFlagPrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountryFlagPrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tag must be a non-null String, or the cast or the length call throws.
     */
    private void calculatePrefix() {
        if (mOriginalLeftPadding == -1) {
            String prefix = (String) getTag();

            float[] res = new float[prefix.length()];
            float widths = 0;

            getPaint().getTextWidths(prefix, res);
            for (float n : res) {
                widths += n;
            }

            mOriginalLeftPadding = getCompoundPaddingLeft();

            mIconSize = (int) ImageLoader.dpToPx(getContext(), 24);

            // For example, a measured height of 120 px and a 72 px icon put the icon's top at (120
            // - 72) / 4 = 12.
            int tCenterY = (getMeasuredHeight() - mIconSize) / 4;

            mIcon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_iran_flag);
            mRectangle = new Rect(
                    (int) (mOriginalLeftPadding + (int) widths),
                    tCenterY,
                    (int) (mOriginalLeftPadding + (int) widths + mIconSize),
                    tCenterY + mIconSize);

            float countryCodeLeftPaddingOffset = mOriginalLeftPadding * 5;
            // With an original padding of 16, a prefix width of 50 and an icon of 72, the new left
            // padding is 50 + 80 + 72 = 202 px.
            int leftPadding = (int) (widths + countryCodeLeftPaddingOffset) + mIconSize;
            setPadding(leftPadding, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the padding saved before setPadding, so the prefix sits where the text used to
        // start; getLineBounds returns the baseline of the first line.
        canvas.drawText((String) getTag(), mOriginalLeftPadding, getLineBounds(0, null), getPaint());
        if (mIcon != null && mRectangle != null)
            canvas.drawBitmap(mIcon, null, mRectangle, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculatePrefix();
    }
}
