/*
 * Response wrapper whose result array becomes a list of ParkingModel entries, exposed only through
 * a getter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.view.parking.ParkingModel;

import java.util.List;

public class GetParkingListModel extends Model {

    @SerializedName("result")
    private List<ParkingModel> result;

    public List<ParkingModel> getResult() {
        return result;
    }
}
