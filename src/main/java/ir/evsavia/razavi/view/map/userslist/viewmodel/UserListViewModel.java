/*
 * Wraps one member's location result for a map user list, exposing coordinates, identity, group
 * state and a formatted update time, along with a colour and an admin flag fixed at construction.
 * Apart from getColor, isAdmin and getCurrentPosition, every getter reads through the wrapped
 * result. The model's location must therefore be non-null before any coordinate or time getter is
 * called.
 */
package ir.evsavia.razavi.view.map.userslist.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.logic.webservices.enums.UserGroupState;
import ir.evsavia.razavi.logic.webservices.models.GetLocationOfMembersModel;
import ir.evsavia.razavi.view.contact.viewmodel.BaseContactsViewModel;

public class UserListViewModel extends BaseContactsViewModel {
    private GetLocationOfMembersModel.GetLocationOfMembersResult mModel;
    private int mColor;
    private boolean mIsAdmin;

    public UserListViewModel(@NonNull GetLocationOfMembersModel.GetLocationOfMembersResult model, int color, boolean isAdmin,int positions) {
        super(3,positions);
        mModel = model;
        mColor = color;
        mIsAdmin = isAdmin;
    }

    public int getColor() {
        return mColor;
    }

    public int getCurrentPosition() {
        return getListPosition();
    }

    public double getLatitude() {
        return mModel.getLocation().getLat();
    }

    public double getLongitude() {
        return mModel.getLocation().getLon();
    }

    public GetLocationOfMembersModel.GetLocationOfMembersResult getServiceModel() {
        return mModel;
    }

    /**
     * An update time of zero means none is known and gives an empty string. Otherwise the date,
     * and the time with its period suffix, fill a two-parameter format string, and DigitFormatter
     * then converts the digits.
     */
    public String getUpdateTime(@NonNull Context context) {
        if (mModel.getLocation().getUpdateTime() != 0) {
            long updateTime = mModel.getLocation().getUpdateTime();
            String date = DateFormatter.formatDate(context, updateTime);
            String time =  DateFormatter.formatTime(context, updateTime) + " " + DateFormatter.formatTimePeriod(context, updateTime);
            return DigitFormatter.formatDigits(String.format(context.getResources()
                    .getString(R.string.two_param_input_format), date, time));
        } else {
            return "";
        }
    }

    public int getUserId() {
        return mModel.getId();
    }

    public UserGroupState getUserStatesInGroup() {
        return mModel.getUserGroupState();
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isLocationEnabled() {
        return mModel.isEnableLocation();
    }

    /**
     * Treats a zero in either coordinate as no fix, so both must be non-zero: latitude 36.3 with
     * longitude 0 gives false.
     */
    public boolean isLocationValid() {
        return getLatitude() != 0 && getLongitude() != 0;
    }
}
