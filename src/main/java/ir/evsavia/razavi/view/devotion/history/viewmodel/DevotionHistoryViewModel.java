/*
 * Wraps one NazrHistoryResult as a list item of VIEW_TYPE_DATA; the item holder reads every
 * displayed field through getServiceModel, and the reference is stored as given.
 */
package ir.evsavia.razavi.view.devotion.history.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.GetNazrHistoryModel;

public class DevotionHistoryViewModel extends BaseDevotionHistoryViewModel {
    private GetNazrHistoryModel.NazrHistoryResult mServiceModel;

    public DevotionHistoryViewModel(GetNazrHistoryModel.NazrHistoryResult devotionModel, int viewId) {
        super(VIEW_TYPE_DATA, viewId);
        mServiceModel = devotionModel;
    }

    public GetNazrHistoryModel.NazrHistoryResult getServiceModel() {
        return mServiceModel;
    }
}
