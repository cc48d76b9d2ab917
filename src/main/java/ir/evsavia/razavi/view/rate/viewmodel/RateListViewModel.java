/*
 * View model that wraps one RateFragment.RateRow under TYPE_LIST; RateListViewHolder reads the row
 * back through getRateList when binding.
 */
package ir.evsavia.razavi.view.rate.viewmodel;

import ir.evsavia.razavi.view.rate.RateFragment;

public class RateListViewModel extends BaseRateRowViewModel {

    private RateFragment.RateRow mRateList;

    public RateListViewModel(RateFragment.RateRow questionSection , int id) {
        super(TYPE_LIST, id);
        this.mRateList = questionSection;
    }

    public RateFragment.RateRow getRateList() {
        return mRateList;
    }
}
