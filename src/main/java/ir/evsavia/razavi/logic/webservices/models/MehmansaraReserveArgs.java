/*
 * Request body for a reservation. It holds a date, a meal, the people to seat and the reserve
 * token id, all sent under the keys given by the annotations.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class MehmansaraReserveArgs {
    @SerializedName("date")
    private String mDate;

    @SerializedName("meal")
    private String mMeal;

    @SerializedName("persons")
    private Person[] mPersons;

    @SerializedName("reserveTokenId")
    private String reserveTokenId;

    /**
     * Takes reserveTokenId last, after persons. MehmansaraEditReserveArgs passes its arguments in
     * this order.
     */
    public MehmansaraReserveArgs(String date, String meal, Person[] persons, String reserveTokenId) {
        mDate = date;
        mMeal = meal;
        mPersons = persons;
        this.reserveTokenId = reserveTokenId;
    }

    public static class Person {
        private String nationalCode;
        private String birthDate;
        private String nationalCodeSerial;

        public Person(String nationalCode, String birthDate, String nationalCodeSerial) {
            this.nationalCode = nationalCode;
            this.birthDate = birthDate;
            this.nationalCodeSerial = nationalCodeSerial;
        }


    }
}
