/*
 * RecyclerView whose measured height is capped at 40% of the display height, worked out once when
 * the view is built. Each constructor calls init to read the display metrics; onMeasure then swaps
 * the incoming height spec for an AT_MOST limit, so short lists stay short and long ones scroll.
 */
package ir.evsavia.razavi.view.components.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView extends RecyclerView {
    int height;

    public MaxHeightRecyclerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The context must be an Activity, since its window manager is read; any other context
        // throws ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager()
                .getDefaultDisplay().getMetrics(displayMetrics);
        height = (int) (displayMetrics.heightPixels * 0.4);
    }

    @Override
    protected void onMeasure(int widthSpec,
                             int heightSpec) {
        // Cap the height at the precomputed maximum.
        heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);

        // Set the height
        super.onMeasure(widthSpec, heightSpec);
    }

    public MaxHeightRecyclerView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaxHeightRecyclerView(Context context,
                                 AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
}
