/*
 * Shared base for daily row view models; the three constants are the view-type codes that
 * subclasses pass up as their model type.
 */
package ir.evsavia.razavi.view.daily.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

/**
 * Base view model class for daily view models
 */
public abstract class BaseDailyRowViewModel extends BaseRecyclerViewModel {
    public static final int TYPE_LIST = 1;
    public static final int TYPE_ROW = 2;
    public static final int TYPE_ROW_DESCRIPTION = 3;

    public BaseDailyRowViewModel(int aModelType,int aCurrentPosition) {
        super(aModelType,aCurrentPosition);
    }
}
