/*
 * Turns a marker layout into a bitmap off screen. The layout is inflated and its tvTitle text is
 * set when it has one; then it is measured, laid out and drawn into an ARGB_8888 bitmap that the
 * caller owns.
 */
package ir.evsavia.razavi.view.navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.evsavia.razavi.R;

/** Draws a marker layout (a label with the place's title) into a bitmap for a map marker icon. */
public class UtilCustomMarker {
    private final Activity activity;

    public UtilCustomMarker(Activity activity) {
        this.activity = activity;
    }

    public Bitmap getMarkerBitmapFromView(int layoutId, String title) {
        // The view is inflated with no parent, so the root's layout attributes are not applied;
        // the WRAP_CONTENT params set below take their place.
        View marker = activity.getLayoutInflater().inflate(layoutId, null);
        TextView titleView = marker.findViewById(R.id.tvTitle);
        if (titleView != null) {
            titleView.setText(title);
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        marker.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // AT_MOST with the screen size lets the view wrap its content, but it never measures wider
        // or taller than the display.
        marker.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        // A zero measured size is raised to 1 because Bitmap.createBitmap rejects a zero width or
        // height; the layout and the bitmap use the same size.
        marker.layout(0, 0, Math.max(1, marker.getMeasuredWidth()), Math.max(1, marker.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, marker.getMeasuredWidth()), Math.max(1, marker.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        marker.draw(new Canvas(bitmap));
        return bitmap;
    }
}
