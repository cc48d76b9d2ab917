/*
 * Describes one place option with a selection flag, mirroring ConductorFormat but with a public
 * no-argument constructor.
 */
package ir.evsavia.razavi.model;

public class ConductorPlace {

    private int placeId;
    private String  placeTitle;
    private boolean isSelect;

    public ConductorPlace() {
    }

    public int getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Field-by-field copy, so the copy's selection state is independent. A null argument throws
     * NullPointerException.
     */
    public ConductorPlace(ConductorPlace place) {
        this.placeId = place.getPlaceId();
        this.placeTitle = place.getPlaceTitle();
        this.isSelect = place.isSelect();
    }
}
