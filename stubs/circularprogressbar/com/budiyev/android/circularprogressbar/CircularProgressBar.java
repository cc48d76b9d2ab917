/*
 * Stand-in for com.budiyev.android.circularprogressbar.CircularProgressBar (budiyev
 * circular-progress-bar, not served by any registry): a ring whose arc shows progress out of 100.
 */
package com.budiyev.android.circularprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maximum = 100f;
    private float progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes such as stroke colours are not read here, so every bar gets these
     * fixed colours and widths. The library's view reads its styling from attrs.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * getResources().getDisplayMetrics().density;
        background.setStyle(Paint.Style.STROKE);
        background.setStrokeWidth(stroke);
        background.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        foreground.setStyle(Paint.Style.STROKE);
        foreground.setStrokeWidth(stroke);
        foreground.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maximum));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = foreground.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, background);
        canvas.drawArc(oval, -90f, 360f * progress / maximum, false, foreground);
    }
}
