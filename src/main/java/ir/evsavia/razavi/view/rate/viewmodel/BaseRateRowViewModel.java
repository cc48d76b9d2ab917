/*
 * Abstract base for the rate list's view models; it defines three row type codes and passes a type
 * and id to BaseRecyclerViewModel.
 */
package ir.evsavia.razavi.view.rate.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseRateRowViewModel extends BaseRecyclerViewModel {

    public static final int TYPE_LIST = 1;
    public static final int TYPE_ROW = 2;
    public static final int TYPE_ROW_DESCRIPTION = 3;

    public BaseRateRowViewModel(int type, int id) {
        super(type, id);
    }
}
