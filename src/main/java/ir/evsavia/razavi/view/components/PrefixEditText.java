/*
 * An EditText that draws the string in its view tag as a fixed prefix before the typed text. After
 * the first measure it widens the left padding by the prefix width. Each draw paints the prefix at
 * the original padding, on the first line's baseline.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PrefixEditText extends AppCompatEditText {
    /**
     * -1 marks not yet computed; afterwards it holds the left compound padding from before the
     * widening.
     */
    float mOriginalLeftPadding = -1;

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrefixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrefixEditText(Context context) {
        super(context);
    }

    private void calculatePrefix() {
        if (mOriginalLeftPadding == -1) {
            String prefix = (String) getTag();
            float[] widths = new float[prefix.length()];
            getPaint().getTextWidths(prefix, widths);
            float textWidth = 0;
            // Sums the per-glyph widths in the current paint. With a 16 px padding and a 30 px
            // prefix, the padding becomes 46 and the prefix is drawn at x 16.
            for (float w : widths) {
                textWidth += w;
            }
            mOriginalLeftPadding = getCompoundPaddingLeft();
            setPadding((int) (textWidth + mOriginalLeftPadding),
                    getPaddingTop(),
                    getPaddingRight(),
                    getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String prefix = (String) getTag();
        canvas.drawText(prefix, mOriginalLeftPadding,
                getLineBounds(0, null), getPaint());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super so that measuring has already happened; the -1 sentinel keeps the
        // padding from growing again on later measures.
        calculatePrefix();
    }


}
