/*
 * Wraps one ReserveToken as a list row of view type 2; the list position goes to
 * BaseRecyclerViewModel, and getServiceModel returns the wrapped token as given.
 */
package ir.evsavia.razavi.view.dining.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.ReserveToken;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

/** An unused meal token in the dining reserve list (view type 2, ReserveTokenItemViewHolder). */
public class ReserveTokenItemViewModel extends BaseRecyclerViewModel {
    public static final int VIEW_TYPE = 2;
    private final ReserveToken mModel;

    public ReserveTokenItemViewModel(ReserveToken model, int listPosition) {
        super(VIEW_TYPE, listPosition);
        mModel = model;
    }

    public ReserveToken getServiceModel() {
        return mModel;
    }
}
