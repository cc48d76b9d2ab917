/*
 * Stand-in for Google Maps of Play services (com.google.android.gms:play-services-maps), whose map
 * is drawn by the Play services app on a device. Only the members the app calls; the map keeps
 * its camera, markers and lines in memory and draws a plain placeholder.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The bitmap given, or null for a resource or the default marker. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
