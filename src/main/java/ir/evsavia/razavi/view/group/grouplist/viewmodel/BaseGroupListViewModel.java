/*
 * Abstract base for rows in the group list; it fixes the row type constant that concrete group
 * rows pass to the shared recycler model.
 */
package ir.evsavia.razavi.view.group.grouplist.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseGroupListViewModel extends BaseRecyclerViewModel {

    public static final int TYPE_GROUP = 1;

    public BaseGroupListViewModel(int aType, int aPosition) {
        super(aType, aPosition);
    }

}
