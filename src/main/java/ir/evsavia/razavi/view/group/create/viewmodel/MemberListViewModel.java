/*
 * Read-only data for one member row: id, display name, phone, group state, admin and
 * location-sharing flags, and the row index. The index goes to the base class as the list position
 * and is also kept here. MemberListViewHolder reads the other fields when it binds the row.
 */
package ir.evsavia.razavi.view.group.create.viewmodel;

import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;

public class MemberListViewModel extends BaseMemberListViewModel {

    /**
     * Held as a long. The row holder narrows it to int for the delete callback and compares its
     * string form with the stored user id.
     */
    private long mId;
    private String mName;
    private String mPhone;
    private UserGroupState mUserState;
    private boolean mIsAdmin;
    private boolean mIsLocationEnabled;
    /**
     * Same value as the list position given to the base class; GroupDetailsActivity passes the
     * loop index.
     */
    private int mCurrentPosition;

    public MemberListViewModel(long id, String name, String phone, UserGroupState userState,
                               boolean isAdmin, boolean isLocationEnabled, int currentPosition) {
        super(TYPE_CONTACT, currentPosition);
        mId = id;
        mName = name;
        mPhone = phone;
        mUserState = userState;
        mIsAdmin = isAdmin;
        mIsLocationEnabled = isLocationEnabled;
        mCurrentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public UserGroupState getUserState() {
        return mUserState;
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isLocationEnabled() {
        return mIsLocationEnabled;
    }

}
