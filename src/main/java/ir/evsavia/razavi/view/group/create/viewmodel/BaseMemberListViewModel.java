/*
 * Abstract view model for member list rows. It forwards the view type and list position to
 * BaseRecyclerViewModel.
 */
package ir.evsavia.razavi.view.group.create.viewmodel;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public abstract class BaseMemberListViewModel extends BaseRecyclerViewModel {

    /**
     * View type for a contact row; MemberListViewModel passes it for every instance.
     */
    public static final int TYPE_CONTACT = 1;

    public BaseMemberListViewModel(int viewType, int listPosition) {
        super(viewType, listPosition);
    }

}
