/*
 * Base for the main-grid view models, and the holder of the view-type constant that
 * MainItemViewModel passes to the recycler base.
 */
package ir.evsavia.razavi.view.main.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

/**
 * Main base view model
 */
public class BaseMainItemViewModel extends BaseRecyclerViewModel {
    public static final int VIEW_TYPE_MAIN = 1;

    public BaseMainItemViewModel(int viewType, int listPosition) {
        super(viewType, listPosition);
    }
}
