/*
 * Bundles HTML text items with a latitude, a longitude and a distance. Every setter returns this,
 * so calls can be chained.
 */
package ir.evsavia.razavi.model;

import java.util.ArrayList;
import java.util.List;

public class GetTextResult {

    /**
     * Starts as an empty list, so getHtmlContents returns a non-null list unless setHtmlContents
     * was given null.
     */
    List<TextClass> htmlContents = new ArrayList<>();
    /**
     * These default coordinates and distance hold until the matching setter replaces them.
     */
    double haramLat = 36.288023;
    double haramLong = 59.615470;
    double distance = 1000;


    public double getDistance() {
        return distance;
    }

    public double getHaramLat() {
        return haramLat;
    }

    public double getHaramLong() {
        return haramLong;
    }

    public List<TextClass> getHtmlContents() {
        return htmlContents;
    }

    public GetTextResult setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public GetTextResult setHaramLat(double haramLat) {
        this.haramLat = haramLat;
        return this;
    }

    public GetTextResult setHaramLong(double haramLong) {
        this.haramLong = haramLong;
        return this;
    }

    public GetTextResult setHtmlContents(
            List<TextClass> htmlContents) {
        this.htmlContents = htmlContents;
        return this;
    }
}
