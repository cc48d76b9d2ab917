/*
 * Holds map feature collections side by side with map categories, read and replaced through plain
 * accessors.
 */
package ir.evsavia.razavi.model;

import androidx.annotation.NonNull;

import com.mapbox.geojson.FeatureCollection;

import ir.evsavia.razavi.model.database.models.MapCat;

import java.util.ArrayList;
import java.util.List;

public final class HaramMapFeaturesCats {

    public List<FeatureCollection> getFeatureCollections() {
        return featureCollections;
    }

    public List<MapCat> getMapCats() {
        return mapCats;
    }

    public void setFeatureCollections(List<FeatureCollection> featureCollections) {
        this.featureCollections = featureCollections;
    }

    public void setMapCats(List<MapCat> mapCats) {
        this.mapCats = mapCats;
    }

    /**
     * Both lists start empty, so a fresh instance can be read without a null check; the setters
     * store whatever list they are given.
     */
    @NonNull
    private List<FeatureCollection> featureCollections = new ArrayList<>();

    @NonNull
    private List<MapCat> mapCats = new ArrayList<>();
}
