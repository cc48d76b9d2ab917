/*
 * Stand-in for the Mapbox Maps SDK for Android 9.2.1 (com.mapbox.mapboxsdk:mapbox-android-sdk), whose
 * renderer is native (Android-only) and which needs the unserved mapbox-android-accounts module.
 * Only the members the app calls; the map keeps its state (camera, markers, sources, layers) in
 * memory and draws a plain placeholder.
 */
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoJsonSource extends Source {
    private FeatureCollection features = FeatureCollection.fromFeatures(new ArrayList<>());
    private String url;

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(geometry);
    }

    public GeoJsonSource(String id, String geoJson) {
        super(id);
        setGeoJson(geoJson);
    }

    public GeoJsonSource(String id, URI uri) {
        super(id);
        setUri(uri);
    }

    public void setGeoJson(FeatureCollection featureCollection) {
        features = featureCollection != null ? featureCollection : FeatureCollection.fromFeatures(new ArrayList<>());
    }

    public void setGeoJson(Feature feature) {
        features = FeatureCollection.fromFeature(feature);
    }

    public void setGeoJson(Geometry geometry) {
        features = FeatureCollection.fromFeature(Feature.fromGeometry(geometry));
    }

    /** GeoJSON text: a FeatureCollection, a Feature or a bare geometry. */
    public void setGeoJson(String json) {
        String type = com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("type").getAsString();
        if ("FeatureCollection".equals(type)) {
            features = FeatureCollection.fromJson(json);
        } else if ("Feature".equals(type)) {
            features = FeatureCollection.fromFeature(Feature.fromJson(json));
        } else {
            features = FeatureCollection.fromFeature(Feature.fromJson(
                    "{\"type\":\"Feature\",\"properties\":{},\"geometry\":" + json + "}"));
        }
    }

    public void setUri(URI uri) {
        url = uri.toString();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUri() {
        return url;
    }

    /** Features held, filtered by the expression (null = all). */
    public List<Feature> querySourceFeatures(Expression filter) {
        List<Feature> out = new ArrayList<>();
        List<Feature> all = features.features();
        if (all == null) return Collections.emptyList();
        for (Feature f : all) {
            if (filter == null || Boolean.TRUE.equals(filter.evaluate(f))) out.add(f);
        }
        return out;
    }
}
