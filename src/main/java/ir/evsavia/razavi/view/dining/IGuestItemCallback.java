/*
 * Receives delete taps for guest items; GuestListFragment confirms and then removes the guest.
 */
package ir.evsavia.razavi.view.dining;

import ir.evsavia.razavi.view.dining.viewmodel.GuestItemViewModel;

public interface IGuestItemCallback {
    void onDeleteClick(GuestItemViewModel guest);
}
