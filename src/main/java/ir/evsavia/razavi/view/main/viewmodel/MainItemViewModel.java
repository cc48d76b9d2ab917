package ir.evsavia.razavi.view.main.viewmodel;

import ir.evsavia.razavi.view.main.MainFragment;

/**
 * Main fragment view-model
 */
public class MainItemViewModel extends BaseMainItemViewModel {
    private String mTitle;
    private int mIconResId;
    private MainFragment.MainItemEnum mItem;

    public MainItemViewModel(MainFragment.MainItemEnum item, String title, int iconResId, int listPosition) {
        super(VIEW_TYPE_MAIN, listPosition);
        mItem = item;
        mTitle = title;
        mIconResId = iconResId;
    }

    /**
     * Create clone of this view model
     *
     * @return clone
     */
    @Override
    public MainItemViewModel clone() {
        return new MainItemViewModel(mItem, mTitle, mIconResId, getListPosition());
    }

    /**
     * Get icon resource id
     *
     * @return icon resource id
     */
    public int getIconResId() {
        return mIconResId;
    }

    /**
     * Get item
     *
     * @return item
     */
    public MainFragment.MainItemEnum getItem() {
        return mItem;
    }

    /**
     * Get item title
     *
     * @return title
     */
    public String getTitle() {
        return mTitle;
    }
}
