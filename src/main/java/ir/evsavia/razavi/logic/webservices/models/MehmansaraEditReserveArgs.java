/*
 * Reserve request body plus the id of the existing reservation, sent as "reserveId". The
 * constructor takes reserveTokenId second but passes it last to the parent.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MehmansaraEditReserveArgs extends MehmansaraReserveArgs {
    @SerializedName("reserveId")
    private String reserveId;

    public MehmansaraEditReserveArgs(String reserveId, String reserveTokenId, String date, String meal, Person[] persons) {
        super(date, meal, persons, reserveTokenId);
        this.reserveId = reserveId;
    }
}
