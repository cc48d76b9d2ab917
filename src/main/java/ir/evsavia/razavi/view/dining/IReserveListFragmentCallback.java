/*
 * Passes a reserved model up for cancel, time edit or guest edit, or a reserve token for a new
 * reservation.
 */
package ir.evsavia.razavi.view.dining;

import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.logic.webservices.models.ReservedModel;

public interface IReserveListFragmentCallback {
    void onCancelReserve(ReservedModel reservedModel);
    void onEditTimeReserve(ReservedModel reservedModel);
    void onEditGuestReserve(ReservedModel reservedModel);
    void onReserveToken(ReserveToken reserveToken);
}
