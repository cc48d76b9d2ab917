/*
 * Common parent for the khadem list's view models, forwarding a view type and a second int to the
 * recycler base.
 */
package ir.evsavia.razavi.view.khadem.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseKhademViewModel extends BaseRecyclerViewModel {

    /**
     * View type used by the grid items; KhademItemViewModel passes it to the base constructor.
     */
    public static final int VIEW_TYPE_MAIN = 0x01;

    public BaseKhademViewModel(int viewType, int itemBindingId) {
        super(viewType, itemBindingId);
    }
}
