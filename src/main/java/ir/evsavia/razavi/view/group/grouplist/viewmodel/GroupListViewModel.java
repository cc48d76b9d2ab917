/*
 * Wraps one group from the groups web service as a TYPE_GROUP list row. It keeps a local
 * location-sharing flag, checks whether the destination data is usable, and checks whether the
 * group admin is the stored user.
 */
package ir.evsavia.razavi.view.group.grouplist.viewmodel;

import android.content.Context;

import ir.evsavia.razavi.logic.webservices.models.GetGroupsListModel;
import ir.evsavia.razavi.model.preference.PrefSettings;

public class GroupListViewModel extends BaseGroupListViewModel {

    private GetGroupsListModel.GetGroupsListResult mModel;
    private boolean mEnableLocation;

    public GroupListViewModel(GetGroupsListModel.GetGroupsListResult aModel, int aItemPosition) {
        super(TYPE_GROUP, aItemPosition);
        mModel = aModel;
        // This value is copied once here; setLocationEnabled later changes only this field and
        // does not write back to mModel.
        mEnableLocation = mModel.isEnableLocation();
    }

    public int getGroupId() {
        return mModel.getId();
    }

    public GetGroupsListModel.GetGroupsListResult getServiceModel() {
        return mModel;
    }


    public boolean isLocationEnabled() {
        return mEnableLocation;
    }

    public boolean isLocationValid() {
        // Returns false if the destination time is 0 or if either coordinate is exactly 0.0 or
        // -1000. For example, lat 36.3 and lon 59.6 with a nonzero time give true.
        return (!(
                (mModel.getDestinationTime() == 0)
                        || mModel.getDestinationLat() == 0.0
                        || mModel.getDestinationLon() == 0.0
                        || mModel.getDestinationLat() == -1000d
                        || mModel.getDestinationLon() == -1000d
        ));
    }

    /**
     * The admin id is converted with String.valueOf so it can be compared against the stored user
     * id, which is a String.
     */
    public boolean isMeAdmin(Context context) {
        return PrefSettings.getInstance(context).getUserId().equals(String.valueOf(mModel.getAdmin().getId()));
    }

    public void setLocationEnabled(boolean aEnableLocation) {
        mEnableLocation = aEnableLocation;
    }
}
