package ir.evsavia.razavi.view.map;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.view.haramMap.Place;

/**
 * One entry of the shrine map's legend: a layer of signs (its id, title and icons), whether it is
 * shown on the map, whether its row is expanded in the list, and the places it holds.
 */
public class MapSignModel {
    private String layerId;
    private String titleMapSign;
    private int imageMapSign;
    private int imageMapSignSelected;
    private boolean activeMapSign;
    private boolean expanded;
    private final List<Place> placeList = new ArrayList<>();

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public String getTitleMapSign() {
        return titleMapSign;
    }

    public void setTitleMapSign(String titleMapSign) {
        this.titleMapSign = titleMapSign;
    }

    public int getImageMapSign() {
        return imageMapSign;
    }

    public void setImageMapSign(int imageMapSign) {
        this.imageMapSign = imageMapSign;
    }

    public int getImageMapSignSelected() {
        return imageMapSignSelected;
    }

    public void setImageMapSignSelected(int imageMapSignSelected) {
        this.imageMapSignSelected = imageMapSignSelected;
    }

    public boolean isActiveMapSign() {
        return activeMapSign;
    }

    public void setActiveMapSign(boolean activeMapSign) {
        this.activeMapSign = activeMapSign;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<Place> getPlaceList() {
        return placeList;
    }
}
