/*
 * Lets a group list row pass a menu action id for its group to its host.
 */
package ir.evsavia.razavi.view.group.grouplist;

import ir.evsavia.razavi.view.group.grouplist.viewmodel.GroupListViewModel;

public interface IGroupListItemCallback {
    void onGroupListItemAction(int id, GroupListViewModel groupListViewModel);
}
