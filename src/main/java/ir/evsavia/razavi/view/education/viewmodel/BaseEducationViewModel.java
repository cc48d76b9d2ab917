/*
 * Holds the view type numbers shared by the education list models; each subclass passes one of
 * them to the base class with its list position.
 */
package ir.evsavia.razavi.view.education.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseEducationViewModel extends BaseRecyclerViewModel {

    // view types for recyclerview holders
    public static final int VIEW_TYPE_MAIN = 1;
    /**
     * The main type is used by EducationItemViewModel, favourite by FavoriteItemViewModel and
     * empty by EmptyItemViewModel.
     */
    public static final int VIEW_TYPE_FAVORITE = 2;
    public static final int VIEW_TYPE_EMPTY = 3;

    public BaseEducationViewModel(int viewType, int listPosition) {
        super(viewType, listPosition);
    }

}
