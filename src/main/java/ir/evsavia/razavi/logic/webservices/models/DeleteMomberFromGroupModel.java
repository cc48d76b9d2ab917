/*
 * Gson response model whose "result" for removing a member from a group is read as a plain string.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class DeleteMomberFromGroupModel extends Model {

    @SerializedName(value = "result")
    private String result;

    public String getResult() {
        return result;
    }
}
