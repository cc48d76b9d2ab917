/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 * A style holds sources, layers and images; a JSON style's layers and inline GeoJSON sources are read in.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdk.style.layers.BackgroundLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v11";
    public static final String LIGHT = "mapbox://styles/mapbox/light-v10";
    public static final String DARK = "mapbox://styles/mapbox/dark-v10";
    public static final String SATELLITE = "mapbox://styles/mapbox/satellite-v9";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11";

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final Builder builder;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();
    private boolean fullyLoaded;

    Style(Builder builder) {
        this.builder = builder;
        // A style built only from a URI gets no sources or layers, because only inline JSON is
        // read; the SDK downloads the style from the URI and loads it asynchronously, while this
        // constructor finishes synchronously and marks the style loaded at once.
        if (builder.json != null) readJson(builder.json);
        for (Source s : builder.sources) addSource(s);
        for (Layer l : builder.layers) addLayer(l);
        images.putAll(builder.images);
        fullyLoaded = true;
    }

    private void readJson(String json) {
        try {
            JSONObject style = new JSONObject(json);
            JSONObject jsonSources = style.optJSONObject("sources");
            if (jsonSources != null) {
                for (Iterator<String> it = jsonSources.keys(); it.hasNext(); ) {
                    String id = it.next();
                    JSONObject s = jsonSources.getJSONObject(id);
                    // Only GeoJSON sources are kept; vector, raster and other source types in the
                    // JSON are dropped, whereas the SDK loads every source the style declares.
                    if (!"geojson".equals(s.optString("type"))) continue;
                    GeoJsonSource source = new GeoJsonSource(id);
                    Object data = s.opt("data");
                    if (data instanceof JSONObject) source.setGeoJson(data.toString());
                    else if (data instanceof String) source.setUrl((String) data);
                    sources.put(id, source);
                }
            }
            JSONArray jsonLayers = style.optJSONArray("layers");
            if (jsonLayers != null) {
                for (int i = 0; i < jsonLayers.length(); i++) {
                    JSONObject l = jsonLayers.getJSONObject(i);
                    String id = l.getString("id");
                    String source = l.optString("source", null);
                    Layer layer;
                    switch (l.optString("type")) {
                        case "symbol":
                            layer = new SymbolLayer(id, source);
                            break;
                        case "line":
                            layer = new LineLayer(id, source);
                            break;
                        case "fill":
                            layer = new FillLayer(id, source);
                            break;
                        // Any other layer type, such as circle, raster or heatmap, becomes a
                        // BackgroundLayer without a source, whereas the SDK creates the matching
                        // layer class.
                        default:
                            layer = new BackgroundLayer(id);
                    }
                    // Of each layer's settings only layout visibility is read; paint properties,
                    // filters and zoom ranges in the JSON are ignored, unlike the SDK.
                    JSONObject layout = l.optJSONObject("layout");
                    if (layout != null && layout.has("visibility")) {
                        layer.setProperties(PropertyFactory.visibility(layout.getString("visibility")));
                    }
                    layers.add(layer);
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid style JSON: " + e.getMessage(), e);
        }
    }

    public String getUri() {
        return builder.uri;
    }

    public String getJson() {
        return builder.json;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public Source getSource(String id) {
        return sources.get(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    public boolean removeSource(String id) {
        for (Layer l : layers) {
            if (id.equals(l.getSourceId())) {
                throw new IllegalStateException("Source " + id + " is in use by layer " + l.getId());
            }
        }
        return sources.remove(id) != null;
    }

    public boolean removeSource(Source source) {
        return removeSource(source.getId());
    }

    private int indexOf(String layerId) {
        for (int i = 0; i < layers.size(); i++) if (layers.get(i).getId().equals(layerId)) return i;
        return -1;
    }

    public void addLayer(Layer layer) {
        addLayerAt(layer, layers.size());
    }

    public void addLayerAt(Layer layer, int index) {
        if (indexOf(layer.getId()) >= 0) throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        layers.add(Math.max(0, Math.min(index, layers.size())), layer);
    }

    public void addLayerBelow(Layer layer, String below) {
        int i = indexOf(below);
        addLayerAt(layer, i < 0 ? layers.size() : i);
    }

    public void addLayerAbove(Layer layer, String above) {
        int i = indexOf(above);
        addLayerAt(layer, i < 0 ? layers.size() : i + 1);
    }

    public Layer getLayer(String id) {
        int i = indexOf(id);
        return i < 0 ? null : layers.get(i);
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) {
        return (T) getLayer(id);
    }

    /** Layers bottom to top. */
    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public boolean removeLayer(String id) {
        int i = indexOf(id);
        if (i < 0) return false;
        layers.remove(i);
        return true;
    }

    public boolean removeLayer(Layer layer) {
        return removeLayer(layer.getId());
    }

    public void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    /**
     * The sdf flag is ignored here; the SDK uses it to register the image as a signed distance
     * field that icon-color can tint.
     */
    public void addImage(String name, Bitmap image, boolean sdf) {
        images.put(name, image);
    }

    public void addImage(String name, Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth()), h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        images.put(name, bitmap);
    }

    public Bitmap getImage(String name) {
        return images.get(name);
    }

    public void removeImage(String name) {
        images.remove(name);
    }

    public static class Builder {
        private String uri;
        private String json;
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();
        private final Map<String, Bitmap> images = new HashMap<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder fromUrl(String url) {
            return fromUri(url);
        }

        public Builder fromJson(String json) {
            this.json = json;
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        public Builder withLayer(Layer layer) {
            layers.add(layer);
            return this;
        }

        public Builder withImage(String id, Bitmap image) {
            images.put(id, image);
            return this;
        }

        public String getUri() {
            return uri;
        }

        public String getJson() {
            return json;
        }

        Style build() {
            return new Style(this);
        }
    }
}
