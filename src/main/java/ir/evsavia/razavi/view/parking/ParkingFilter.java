/*
 * One sort option in the bottom sheet, holding its title, the sort type it applies and whether it
 * is selected. Setters return this, so a row can be built in one chained expression. The copy
 * constructor copies all three fields into a new object.
 */
package ir.evsavia.razavi.view.parking;

class ParkingFilter {
    private ParkingActivity.SortType sortType;
    private String title;
    private boolean selected;

    ParkingFilter() {
    }

    public ParkingActivity.SortType getSortType() {
        return sortType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public ParkingFilter setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public ParkingFilter setSortType(
            ParkingActivity.SortType sortType) {
        this.sortType = sortType;
        return this;
    }

    public ParkingFilter setTitle(String title) {
        this.title = title;
        return this;
    }

    ParkingFilter(ParkingFilter model) {
        this.sortType = model.sortType;
        this.title = model.title;
        this.selected = model.selected;
    }
}
