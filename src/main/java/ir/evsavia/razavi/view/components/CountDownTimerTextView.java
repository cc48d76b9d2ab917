/*
 * Text view that shows the time remaining until a target moment, or the time elapsed since it,
 * updated once per second. A CountDownTimer with an effectively endless duration serves only as a
 * one-second ticker; each tick works out the difference from the wall clock. startTimer sets the
 * target and marks the timer as started, so attaching the view to a window restarts the ticks and
 * detaching stops them.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.evsavia.razavi.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountDownTimerTextView extends AppCompatTextView {
    /**
     * Target time in epoch milliseconds, compared against System.currentTimeMillis().
     */
    private long mTime;
    private boolean mTimerStarted;

    private CountDownTimer mCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000L) {

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            long tTime = mTime - System.currentTimeMillis();
            int tUILabel;

            // Past the target, the difference is negated, one second is added and the overdue
            // label is shown in red; otherwise the primary text color is used.
            if (tTime < 0) {
                tTime *= -1;
                tTime += 1000;
                tUILabel = R.string.appointment_message_3;
                setTextColor(getContext().getResources().getColor(R.color.red_text));
            } else {
                setTextColor(getContext().getResources().getColor(R.color.textColorPrimary));
                tUILabel = R.string.appointment_message_4;
            }


            // From 24 hours on, only days and hours are shown: 90,000,000 ms is 25 hours, which
            // gives 1 day and 25 % 24 = 1 hour.
            if (TimeUnit.MILLISECONDS.toHours(tTime) > 23) {

                String tDays = String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toDays(tTime));
                String tHours = String.format(Locale.getDefault(), "%d",
                        TimeUnit.MILLISECONDS.toHours(tTime) % TimeUnit.DAYS.toHours(1));

                tDays = String.format("%s روز و %s ساعت", tDays, tHours);

                setText(String.format(CountDownTimerTextView.this.getContext().getString(tUILabel), tDays));
            } else {
                // Below a day the value becomes HH:MM:SS; for example, 3,725,000 ms gives 01, 62 %
                // 60 = 02 and 3725 % 60 = 05, so 01:02:05.
                String tHours = String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toHours(tTime));

                String tMinutes = String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toMinutes(tTime) % TimeUnit.HOURS.toMinutes(1));

                String tSeconds = String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(tTime) % TimeUnit.MINUTES.toSeconds(1));


                tHours = String.format("%s:%s:%s", tHours, tMinutes, tSeconds);
                setText(String.format(CountDownTimerTextView.this.getContext().getString(tUILabel), tHours));
            }
        }
    };

    public CountDownTimerTextView(Context context) {
        super(context);
    }

    public CountDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mCountDownTimer.cancel();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after startTimer has been called, so a view attached without a target
        // never ticks.
        if (mTimerStarted) {
            mCountDownTimer.cancel();
            mCountDownTimer.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mCountDownTimer.cancel();
        super.onDetachedFromWindow();
    }

    public void startTimer(long time) {
        mTime = time;
        mTimerStarted = true;
        mCountDownTimer.start();
    }
}
