/*
 * Draws a waveform of vertical bars under a seek bar and colors each bar by how far playback has
 * reached. updateVisualizer supplies packed 5-bit amplitude samples, and updatePlayerPercent
 * supplies the progress fraction; both trigger a redraw. onLayout records the measured size that
 * onDraw and updatePlayerPercent read, so there are no bars and no progress edge before the first
 * layout.
 */
package ir.evsavia.razavi.view.culturalCompetitions.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;

public class PlayerVisualizerSeekbar extends AppCompatSeekBar {
    /**
     * Height in dp of the bar area; sample values 0..31 are scaled into it, with the bars resting
     * on the bottom of the view.
     */
    public static final int VISUALIZER_HEIGHT = 28;
    private byte[] bytes;
    private int width;
    private int height;
    /**
     * Progress edge in pixels, kept within 0..width; bar parts left of it use
     * notPlayedStatePainting.
     */
    private float denseness;

    public PlayerVisualizerSeekbar(Context context) {
        super(context);
        init();
    }

    public PlayerVisualizerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Paint playedStatePainting;
    private Paint notPlayedStatePainting;

    private void init() {
        playedStatePainting = new Paint();
        bytes = null;

        playedStatePainting.setStrokeWidth(1);
        playedStatePainting.setAntiAlias(true);
        playedStatePainting.setColor(ContextCompat.getColor(getContext(), R.color.gray));

        notPlayedStatePainting = new Paint();
        notPlayedStatePainting.setStrokeWidth(1);
        notPlayedStatePainting.setAntiAlias(true);
        notPlayedStatePainting.setColor(ContextCompat.getColor(getContext(), R.color.red_text));
    }

    /**
     * Converts dp to pixels, rounding up; for example, density 2.75 and 3 dp give ceil(8.25) = 9.
     */
    public int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(getContext().getResources().getDisplayMetrics().density * value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bytes == null || width == 0) {
            return;
        }

        // Each bar occupies 3 dp: 2 dp of fill plus a 1 dp gap.
        float barCounts = width / dp(3);
        if (barCounts <= 0.1f) {
            return;
        }
        int value;
        // Number of 5-bit samples packed in the array, so 10 bytes hold 16; byteStep is samples
        // per bar, and with 50 bars it is 0.32.
        int byteIndex = bytes.length * 8 / 5;
        float byteStep = byteIndex / barCounts;

        int lastIndex = 0;
        float indexCounter = 0;
        int barNum = 0;
        int drawBarCount;

        int y = (height - dp(VISUALIZER_HEIGHT));

        // Only sample indexes reached by the accumulator are read; a step above 1 skips samples,
        // and a step below 1 spreads one sample over several bars.
        for (int a = 0; a < byteIndex; a++) {
            if (a != lastIndex) {
                continue;
            }
            drawBarCount = 0;
            // advance until the sample index changes; each step is one bar
            int nextIndex = lastIndex;
            // With step 0.32 starting at 0, the counter goes 0.32, 0.64, 0.96, 1.28, so sample 0
            // fills 4 bars and the next sample read is 1.
            while (nextIndex == lastIndex) {
                indexCounter += byteStep;
                nextIndex = (int) indexCounter;
                drawBarCount++;
            }

            // read the 5-bit sample starting at bit a * 5
            int bitPointer = a * 5;
            int byteNum = bitPointer / 8;
            int byteBitOffset = bitPointer - byteNum * 8;
            int currentByteCount = 8 - byteBitOffset;
            int nextByteRest = 5 - currentByteCount;
            // For sample 3 (bit 15), the top bit of byte 1 becomes the high bit, then the low 4
            // bits of byte 2 are appended below it.
            value = (bytes[byteNum] >> byteBitOffset) & ((2 << (Math.min(5, currentByteCount) - 1)) - 1);
            if (nextByteRest > 0) {
                value <<= nextByteRest;
                value |= bytes[byteNum + 1] & ((2 << (nextByteRest - 1)) - 1);
            }

            for (int b = 0; b < drawBarCount; b++) {
                int x = barNum * dp(3);
                float left = x;
                // Bar height in dp is 28 * value / 31 and at least 1, so value 31 fills the area
                // and value 0 leaves a 1 dp stub.
                float top = y + dp(VISUALIZER_HEIGHT - Math.max(1.0f, (VISUALIZER_HEIGHT * value / 31.0f)));
                float right = x + dp(2);
                float bottom = y + dp(VISUALIZER_HEIGHT);

                // A bar wholly left of the edge is filled with the progress paint; otherwise it is
                // drawn with the other paint and any part left of the edge is painted over.
                if (!(left < denseness && x + dp(2) < denseness)) {//bar not fully reached by progress
                    canvas.drawRect(left, top, right, bottom, playedStatePainting);
                    if (left < denseness) {
                        canvas.drawRect(left, top, denseness, bottom, notPlayedStatePainting);
                    }
                } else {//bar fully reached by progress
                    canvas.drawRect(left, top, right, bottom, notPlayedStatePainting);
                }

                barNum++;
            }
            lastIndex = nextIndex;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    /**
     * The first argument colors the part already reached by progress, the second the rest.
     */
    public void setColors(int notPlayed , int played){
        playedStatePainting.setColor(played);
        notPlayedStatePainting.setColor(notPlayed);
    }

    public void updatePlayerPercent(float percent) {
        // Percent is a fraction: width 300 and 0.5 give 150, and results are clamped to 0..width.
        denseness = (int) Math.ceil(width * percent);
        if (denseness < 0) {
            denseness = 0;
        } else if (denseness > width) {
            denseness = width;
        }
        invalidate();
    }

    public void updateVisualizer(byte[] bytes) {
        this.bytes = bytes;
        invalidate();
    }
}
