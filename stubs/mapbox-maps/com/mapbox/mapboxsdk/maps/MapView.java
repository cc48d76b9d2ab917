/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 * The view paints a plain background with the markers as dots and a caption; taps reach the
 * map's click listeners.
 */
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.annotations.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final GestureDetector gestures;
    private MapboxMap map;
    private boolean created;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setContentDescription("map");
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (map != null) map.onTap(new PointF(e.getX(), e.getY()), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map != null) map.onTap(new PointF(e.getX(), e.getY()), true);
            }
        });
    }

    /**
     * Unlike the SDK, which restores the saved camera and settings from savedInstanceState, this
     * stub ignores that bundle.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        map = new MapboxMap(this);
        handler.post(this::deliverReady);
    }

    private void deliverReady() {
        if (destroyed || map == null) return;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback c : callbacks) c.onMapReady(map);
    }

    /** Calls back with the map once the view is created (on the next turn of the main loop). */
    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        // The SDK calls back at once when the map is already ready, while here every callback
        // waits for the next turn of the main loop.
        if (created) handler.post(this::deliverReady);
    }

    /**
     * These lifecycle methods are empty here, while in the SDK they start, pause and release the
     * native renderer.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps and long presses are read, so pans and pinches, which move the camera in the
        // SDK, do nothing here.
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.rgb(0x60, 0x70, 0x60));
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        String caption = "نقشه";
        if (map != null) {
            caption += String.format(java.util.Locale.US, "  %.5f, %.5f  z%.1f",
                    map.getCameraPosition().target.getLatitude(), map.getCameraPosition().target.getLongitude(),
                    map.getCameraPosition().zoom);
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            for (Marker m : map.getMarkers()) {
                PointF p = map.getProjection().toScreenLocation(m.getPosition());
                canvas.drawCircle(p.x, p.y, 6 * getResources().getDisplayMetrics().density, paint);
            }
            paint.setColor(Color.rgb(0x60, 0x70, 0x60));
        }
        canvas.drawText(caption, getWidth() / 2f, getHeight() - paint.getTextSize(), paint);
    }
}
