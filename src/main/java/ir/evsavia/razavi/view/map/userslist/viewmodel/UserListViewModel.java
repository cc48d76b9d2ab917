package ir.evsavia.razavi.view.map.userslist.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.e.p;
import ir.evsavia.razavi.e.t;
import ir.evsavia.razavi.logic.b.e.l;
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

    public String getUpdateTime(@NonNull Context context) {
        if (mModel.getLocation().getUpdateTime() != 0) {
            long updateTime = mModel.getLocation().getUpdateTime();
            String date = t.g(context, updateTime);
            String time =  t.k(context, updateTime) + " " + t.l(context, updateTime);
            return p.b(String.format(context.getResources()
                    .getString(R.string.two_param_input_format), date, time));
        } else {
            return "";
        }
    }

    public int getUserId() {
        return mModel.getId();
    }

    public l getUserStatesInGroup() {
        return mModel.getUserGroupState();
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isLocationEnabled() {
        return mModel.isEnableLocation();
    }

    public boolean isLocationValid() {
        return getLatitude() != 0 && getLongitude() != 0;
    }
}
