/*
 * Common parent of the history list items; the two constants are the type values the subclasses
 * pass up, 1 for a payment record and 2 for the loading row.
 */
package ir.evsavia.razavi.view.devotion.history.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseDevotionHistoryViewModel extends BaseRecyclerViewModel {
    public static final int VIEW_TYPE_DATA = 1;
    public static final int VIEW_TYPE_WAITING = 2;

    public BaseDevotionHistoryViewModel(int type, int viewId) {
        super(type, viewId);
    }
}
