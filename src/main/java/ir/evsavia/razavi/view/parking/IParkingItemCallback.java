/*
 * Receives the navigation and more-options actions for one parking list entry's view model.
 */
package ir.evsavia.razavi.view.parking;

import ir.evsavia.razavi.view.parking.viewmodel.ParkingViewModel;

public interface IParkingItemCallback {
    void onNavigationClicked(ParkingViewModel model);

    void onMoreClicked(ParkingViewModel model);
}
