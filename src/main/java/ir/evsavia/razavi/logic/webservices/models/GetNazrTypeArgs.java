/*
 * Request argument carrying one long id under the key id.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNazrTypeArgs {
    @SerializedName("id")
    private long id;

    public GetNazrTypeArgs(long id) {
        this.id = id;
    }

}
