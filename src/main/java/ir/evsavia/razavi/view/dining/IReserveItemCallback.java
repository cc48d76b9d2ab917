/*
 * Item taps in a reservation list: cancel and both edits act on an existing reservation model,
 * while reserve acts on a token item.
 */
package ir.evsavia.razavi.view.dining;

import ir.evsavia.razavi.view.dining.viewmodel.ReserveItemViewModel;
import ir.evsavia.razavi.view.dining.viewmodel.ReserveTokenItemViewModel;

public interface IReserveItemCallback {
    void onCancelReserveClick(ReserveItemViewModel reserve);
    void onEditTimeClick(ReserveItemViewModel reserve);
    void onEditGuestClick(ReserveItemViewModel reserve);
    void onReserveClick(ReserveTokenItemViewModel reserve);
}
