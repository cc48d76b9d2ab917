/*
 * Abstract base for pray-list row view models; it forwards a row type and span size to
 * BaseRecyclerViewModel.
 */
package ir.evsavia.razavi.view.pray.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BasePrayRowViewModel extends BaseRecyclerViewModel {
    /**
     * Row type codes, each with a distinct value.
     */
    public static final int TYPE_LIST              = 1;
    public static final int TYPE_ROW               = 2;
    public static final int TYPE_ROW_DESCRIPTION   = 3;

    public BasePrayRowViewModel(int type, int spanSize) {
        super(type, spanSize);
    }
}
