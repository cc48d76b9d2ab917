package ir.evsavia.razavi.view.haramMap;

import com.mapbox.mapboxsdk.geometry.LatLng;

/** A named point of the shrine map (a sign of a legend layer), optionally linked to a guide entry. */
public class Place {
    private final String title;
    private final LatLng latLng;
    private String id;
    private String showInPilgrimGuide;

    public Place(String title, LatLng latLng) {
        this.title = title;
        this.latLng = latLng;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getId() {
        return id;
    }

    public Place setId(String id) {
        this.id = id;
        return this;
    }

    public String getShowInPilgrimGuide() {
        return showInPilgrimGuide;
    }

    public Place setShowInPilgrimGuide(String showInPilgrimGuide) {
        this.showInPilgrimGuide = showInPilgrimGuide;
        return this;
    }
}
