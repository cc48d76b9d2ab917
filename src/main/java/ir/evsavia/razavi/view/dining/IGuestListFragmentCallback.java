/*
 * Host side of GuestListFragment: receives the guest count and maximum after each change, plus the
 * guest list with date and meal to reserve, or to edit by reservation id.
 */
package ir.evsavia.razavi.view.dining;

import ir.evsavia.razavi.logic.webservices.models.PersonInfoModel;
import ir.evsavia.razavi.logic.webservices.models.ReserveToken;

import java.util.List;

public interface IGuestListFragmentCallback {
    void onGuestCountChange(int totalCount, int max);
    void onReserveRequest(List<PersonInfoModel> personsInfo, ReserveToken reserveToken, String date, String meal);
    void onEditReserveRequest(List<PersonInfoModel> personsInfo, ReserveToken reserveToken, String date, String meal, String reserveId);
}
