/*
 * Mutable request object built up through setters: id lists for formats and places, a start and
 * end time, a page number and an initial flag.
 */
package ir.evsavia.razavi.logic.webservices.models;

import java.util.List;

public class ConductorRequestModel {

    /**
     * There are no SerializedName annotations, so Gson uses these Java field names as JSON keys.
     */
    private boolean initial;
    /**
     * The lists are stored by reference, so changing a list after setting it changes what is later
     * sent.
     */
    private List<Integer> formatIds;
    private List<Integer> placeIds;
    private int page;
    private long startTime;
    private long endTime;

    public long getEndTime() {
        return endTime;
    }

    public List<Integer> getFormatIds() {
        return formatIds;
    }

    public int getPage() {
        return page;
    }

    public List<Integer> getPlaceIds() {
        return placeIds;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isInitial() {
        return initial;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFormatIds(List<Integer> formatIds) {
        this.formatIds = formatIds;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlaceIds(List<Integer> placeIds) {
        this.placeIds = placeIds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
