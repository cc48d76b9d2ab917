/*
 * Same shape as the reserve-row view model, but it wraps a ReserveToken and is tagged
 * TYPE_RESERVE_TOKEN_ROW. KhademCheckReserveTokenItemViewHolder reads the token and phone back
 * unchanged.
 */
package ir.evsavia.razavi.view.khadem.checkreserve.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.ReserveToken;

public class KhademCheckReserveTokenItemViewModel extends BaseKhademCheckReserveItemViewModel {

    private ReserveToken mModel;
    private String mPhone;

    public KhademCheckReserveTokenItemViewModel(ReserveToken mModel, String mPhone, int viewLayoutId) {
        // The id passed up is always the fixed type constant, while the layout ID comes from the
        // caller.
        super(BaseKhademCheckReserveItemViewModel.TYPE_RESERVE_TOKEN_ROW, viewLayoutId);
        this.mModel = mModel;
        this.mPhone = mPhone;
    }

    public String getPhone() {
        return mPhone;
    }

    public ReserveToken getServiceModel() {
        return mModel;
    }
}
