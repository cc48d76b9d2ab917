/*
 * Holds one KhademReservedModel and the phone to show with it, tagged TYPE_RESERVE_ROW.
 * KhademCheckReserveItemViewHolder reads both back through getServiceModel and getPhone.
 */
package ir.evsavia.razavi.view.khadem.checkreserve.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.KhademReservedModel;

public class KhademCheckReserveItemViewModel extends BaseKhademCheckReserveItemViewModel {

    private KhademReservedModel mModel;
    /**
     * Kept beside the service model rather than inside it; the holder normalizes and formats it on
     * each bind.
     */
    private String mPhone;

    public KhademCheckReserveItemViewModel(KhademReservedModel mModel, String mPhone, int viewLayoutId) {
        super(BaseKhademCheckReserveItemViewModel.TYPE_RESERVE_ROW, viewLayoutId);
        this.mModel = mModel;
        this.mPhone = mPhone;
    }

    public String getPhone() {
        return mPhone;
    }

    public KhademReservedModel getServiceModel() {
        return mModel;
    }
}
