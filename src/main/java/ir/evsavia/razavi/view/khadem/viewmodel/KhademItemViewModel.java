/*
 * Immutable data for one khadem grid cell. It holds the enum entry it stands for, the title and
 * the icon resource that KhademItemViewHolder shows. The entry is kept so code handling a click
 * can tell which item was chosen.
 */
package ir.evsavia.razavi.view.khadem.viewmodel;

import ir.evsavia.razavi.view.khadem.KhademFragment;

public class KhademItemViewModel extends BaseKhademViewModel {

    private KhademFragment.KhademItemEnum mItem;

    private String mTitle;
    private int mIconResourceId;

    public KhademItemViewModel(KhademFragment.KhademItemEnum item, String title, int iconResourceId, int cellSize) {
        // cellSize is passed into the base constructor's second parameter, which the base names
        // itemBindingId.
        super(VIEW_TYPE_MAIN, cellSize);
        mItem = item;
        mTitle = title;
        mIconResourceId = iconResourceId;
    }

    public int getIconResourceId() {
        return mIconResourceId;
    }

    public KhademFragment.KhademItemEnum getItem() {
        return mItem;
    }

    public String getTitle() {
        return mTitle;
    }
}
