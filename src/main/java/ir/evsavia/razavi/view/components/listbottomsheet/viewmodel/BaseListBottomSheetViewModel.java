/*
 * Shared base for list bottom sheet row models that fixes the two view type codes, so an adapter
 * can pick the text or text-with-icon holder from getItemViewType.
 */
package ir.evsavia.razavi.view.components.listbottomsheet.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseListBottomSheetViewModel extends BaseRecyclerViewModel {

    public static final int TYPE_TEXT_ONLY = 1;
    public static final int TYPE_TEXT_AND_ICON = 2;

    public BaseListBottomSheetViewModel(int viewType,
                                        int listPosition) {
        super(viewType, listPosition);
    }
}
