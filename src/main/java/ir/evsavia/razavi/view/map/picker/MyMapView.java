package ir.evsavia.razavi.view.map.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mapbox.mapboxsdk.maps.MapView;

/** A MapView that tells its registered callback about every touch (the screens lift the pin while the map moves). */
public class MyMapView extends MapView {
    private IMyMapViewCallback mCallback;

    public MyMapView(Context context) {
        super(context);
    }

    public MyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerCallback(IMyMapViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mCallback != null)
            mCallback.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
