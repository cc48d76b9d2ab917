/*
 * Stand-in for Google Maps of Play services (com.google.android.gms:play-services-maps), whose map
 * is drawn by the Play services app on a device. Only the members the app calls; the map keeps
 * its camera, markers and lines in memory and draws a plain placeholder.
 * The fragment's view is a plain background with the markers and lines drawn as dots and strokes
 * around the camera target; getMapAsync calls back once the view exists.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapCanvas view = new MapCanvas(inflater.getContext());
        map = new GoogleMap(view);
        view.map = map;
        handler.post(this::deliverReady);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    private void deliverReady() {
        if (map == null) return;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback c : callbacks) c.onMapReady(map);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (map != null) handler.post(this::deliverReady);
    }

    private static final class MapCanvas extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        GoogleMap map;

        MapCanvas(Context context) {
            super(context);
            setContentDescription("map");
        }

        private float[] toScreen(LatLng p) {
            double scale = 256 * Math.pow(2, map.getCameraPosition().zoom) / 360.0;
            LatLng c = map.getCameraPosition().target;
            return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.longitude) * scale),
                    (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * scale)};
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(map != null && map.getMapType() == GoogleMap.MAP_TYPE_HYBRID
                    ? Color.rgb(0x4E, 0x5D, 0x4A) : Color.rgb(0xE8, 0xF0, 0xE0));
            if (map == null) return;
            paint.setStrokeWidth(4);
            for (Polyline line : map.getPolylines()) {
                paint.setColor(line.getColor());
                List<LatLng> pts = line.getPoints();
                for (int i = 1; i < pts.size(); i++) {
                    float[] a = toScreen(pts.get(i - 1)), b = toScreen(pts.get(i));
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            for (Marker m : map.getMarkers()) {
                float[] p = toScreen(m.getPosition());
                canvas.drawCircle(p[0], p[1], 12, paint);
            }
        }
    }
}
