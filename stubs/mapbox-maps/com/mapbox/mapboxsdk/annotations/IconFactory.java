/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public final class IconFactory {
    private static IconFactory instance;
    private final Context context;
    private int nextId;
    private Icon defaultMarker;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) instance = new IconFactory(context.getApplicationContext());
        return instance;
    }

    public Icon fromBitmap(Bitmap bitmap) {
        return new Icon("com.mapbox.icons.icon_" + (++nextId), bitmap);
    }

    public Icon fromResource(int resourceId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        return fromBitmap(bitmap);
    }

    /** A plain red dot. */
    public Icon defaultMarker() {
        if (defaultMarker == null) {
            Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            new Canvas(bitmap).drawCircle(12, 12, 10, paint);
            defaultMarker = new Icon("com.mapbox.icons.default_marker", bitmap);
        }
        return defaultMarker;
    }
}
