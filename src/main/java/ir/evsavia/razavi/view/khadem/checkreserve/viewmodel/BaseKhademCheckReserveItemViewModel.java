/*
 * Row-type IDs shared by the check-reserve view models; each subclass passes its constant to
 * BaseRecyclerViewModel as the id, together with a layout ID.
 */
package ir.evsavia.razavi.view.khadem.checkreserve.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseKhademCheckReserveItemViewModel extends BaseRecyclerViewModel {

    public static final int TYPE_RESERVE_ROW = 1,
            TYPE_RESERVE_TOKEN_ROW = 2;

    public BaseKhademCheckReserveItemViewModel(int id, int layoutId) {
        super(id, layoutId);
    }
}
