/*
 * Base row model holding a fixed view type and a changeable list position; the adapter overwrites
 * the position when it renumbers, so the constructor value holds only until then.
 */
package ir.evsavia.razavi.view.components.recyclerview;

public abstract class BaseRecyclerViewModel {
    private int mViewType;
    protected int mListPosition;

    public BaseRecyclerViewModel(int viewType,
                                 int listPosition) {
        mViewType = viewType;
        mListPosition = listPosition;
    }

    public int getListPosition() {
        return mListPosition;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setListPosition(int listPosition) {
        mListPosition = listPosition;
    }
}
