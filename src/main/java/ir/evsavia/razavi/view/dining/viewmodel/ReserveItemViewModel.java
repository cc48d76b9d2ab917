/*
 * Wraps one ReservedModel as a list row of view type 1; the list position goes to
 * BaseRecyclerViewModel, and getServiceModel returns the wrapped model as given.
 */
package ir.evsavia.razavi.view.dining.viewmodel;

import ir.evsavia.razavi.logic.webservices.models.ReservedModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

/** A reserved meal in the dining reserve list (view type 1, ReserveItemViewHolder). */
public class ReserveItemViewModel extends BaseRecyclerViewModel {
    public static final int VIEW_TYPE = 1;
    private final ReservedModel mModel;

    public ReserveItemViewModel(ReservedModel model, int listPosition) {
        super(VIEW_TYPE, listPosition);
        mModel = model;
    }

    public ReservedModel getServiceModel() {
        return mModel;
    }
}
