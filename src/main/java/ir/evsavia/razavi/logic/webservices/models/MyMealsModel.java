/*
 * Response whose "result" groups reserve tokens and reservations as lists. Reservations are read
 * as the base ReservedModel, not KhademReservedModel, so the fallback texts of that subclass do
 * not apply.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyMealsModel extends Model {
    @SerializedName("result")
    private MyMealsResult mMealsResult;

    public MyMealsResult getmMealsResult() {
        return mMealsResult;
    }

    public class MyMealsResult {
        @SerializedName("reserveTokens")
        private List<ReserveToken> reserveTokens;
        @SerializedName("reserves")
        private List<ReservedModel> reserves;

        public List<ReserveToken> getReserveTokens() {
            return reserveTokens;
        }

        public List<ReservedModel> getReserves() {
            return reserves;
        }
    }
}
