/*
 * Shared base for devotion list view models: it defines the two view type codes and forwards view
 * type and span size to the base model.
 */
package ir.evsavia.razavi.view.devotion.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseDevotionViewModel extends BaseRecyclerViewModel {

    public static final int VIEW_TYPE_MAIN = 1;
    public static final int VIEW_TYPE_SUB = 2;

    public BaseDevotionViewModel(int viewType, int spanSize) {
        super(viewType, spanSize);
    }
}
