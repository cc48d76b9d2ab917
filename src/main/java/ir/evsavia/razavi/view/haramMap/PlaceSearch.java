/*
 * Holds one searchable map place: the layer it belongs to, a display title, latitude and
 * longitude, plus an optional id and a showInPilgrimGuide string set after construction. The
 * setters for id and showInPilgrimGuide return this so they can be chained onto the constructor,
 * while the other setters return void.
 */
package ir.evsavia.razavi.view.haramMap;

public class PlaceSearch {
    private String layerId;
    private String title;
    private double lat;
    private double lng;
    private String id;
    private String showInPilgrimGuide;

    public PlaceSearch(String layerId, String title, double lat, double lng) {
        this.layerId = layerId;
        this.title = title;
        this.lat = lat;
        this.lng = lng;
    }

    public String getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public String getLayerId() {
        return layerId;
    }

    public double getLng() {
        return lng;
    }

    public String getShowInPilgrimGuide() {
        return showInPilgrimGuide;
    }

    public String getTitle() {
        return title;
    }

    public PlaceSearch setId(String id) {
        this.id = id;
        return this;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public PlaceSearch setShowInPilgrimGuide(String showInPilgrimGuide) {
        this.showInPilgrimGuide = showInPilgrimGuide;
        return this;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies all six fields into a new instance through the constructor and the chained setters
     * instead of Object.clone, so no Cloneable declaration is needed; the string fields are shared
     * between the copies, and Java strings are immutable.
     */
    @Override
    public PlaceSearch clone() {
        return new PlaceSearch(this.layerId, this.title, this.lat, this.lng)
                .setId(this.id)
                .setShowInPilgrimGuide(this.showInPilgrimGuide);
    }
}
