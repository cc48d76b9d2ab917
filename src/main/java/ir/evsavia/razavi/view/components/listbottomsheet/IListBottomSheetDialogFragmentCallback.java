/*
 * Receives the picked bottom-sheet item plus the sheet's dialog id, so one callback can serve
 * several sheets.
 */
package ir.evsavia.razavi.view.components.listbottomsheet;

import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;

public interface IListBottomSheetDialogFragmentCallback {
    void onItemClick(BaseListBottomSheetViewModel item, int dialogId);
}
