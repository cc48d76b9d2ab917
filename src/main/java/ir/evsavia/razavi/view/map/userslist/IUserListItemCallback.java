/*
 * Per-row actions a user list item reports when its call or message icon is tapped.
 */
package ir.evsavia.razavi.view.map.userslist;

import ir.evsavia.razavi.view.map.userslist.viewmodel.UserListViewModel;

public interface IUserListItemCallback {

    void onCallClicked(UserListViewModel aModel);

    void onMessageClicked(UserListViewModel aModel);
}
