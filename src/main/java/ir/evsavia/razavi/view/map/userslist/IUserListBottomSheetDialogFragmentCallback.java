/*
 * Callbacks the user list bottom sheet forwards to its host: adding a member, choosing a row, and
 * calling or messaging a member.
 */
package ir.evsavia.razavi.view.map.userslist;

import ir.evsavia.razavi.view.map.userslist.viewmodel.UserListViewModel;

public interface IUserListBottomSheetDialogFragmentCallback {
    void onAddUserClick();

    void onItemClick(UserListViewModel aModel);

    void onCallClick(UserListViewModel aModel);

    void onMessageClick(UserListViewModel aModel);
}
