/*
 * Wraps one ParkingModel as a TYPE_LIST recycler row at a given position and carries a mutable
 * expanded flag alongside it.
 */
package ir.evsavia.razavi.view.parking.viewmodel;

import ir.evsavia.razavi.view.parking.ParkingModel;

public class ParkingViewModel extends BaseParkingViewModel {

    private ParkingModel mParking;
    /**
     * Starts false and changes only through setExpanded.
     */
    private boolean mExpanded;

    public ParkingViewModel(ParkingModel parking, int position) {
        super(TYPE_LIST, position);
        mParking = parking;
    }

    public ParkingModel getParking() {
        return mParking;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
