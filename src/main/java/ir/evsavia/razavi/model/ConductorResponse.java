/*
 * Bundles the conductor list with the format and place options it can be filtered by.
 */
package ir.evsavia.razavi.model;

import java.util.List;

public class ConductorResponse {
    /**
     * Package-private fields. Each list is null until set or parsed, and the getters return the
     * same list object, not a copy.
     */
    List<Conductor> conductors;
    List<ConductorFormat> formats;
    List<ConductorPlace> places;

    public List<Conductor> getConductors() {
        return conductors;
    }

    public List<ConductorFormat> getFormats() {
        return formats;
    }

    public List<ConductorPlace> getPlaces() {
        return places;
    }

    public void setConductors(List<Conductor> conductors) {
        this.conductors = conductors;
    }

    public void setFormats(List<ConductorFormat> formats) {
        this.formats = formats;
    }

    public void setPlaces(List<ConductorPlace> places) {
        this.places = places;
    }
}
