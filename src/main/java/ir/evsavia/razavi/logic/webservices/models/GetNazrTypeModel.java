/*
 * Gson response model for the list of nazr options. The "result" key maps to an array of
 * NazrOption, each with display text, an id and a price.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNazrTypeModel extends Model {

    /**
     * Null when the response lacks "result", so check for null before looping over the array.
     */
    @SerializedName(value = "result")
    private NazrOption[] mNazrOptions;

    public NazrOption[] getNazrOptions() {
        return mNazrOptions;
    }

    public class NazrOption {
        @SerializedName(value = "text")
        private String mText;
        @SerializedName(value = "id")
        private long mId;
        /**
         * Kept as a long, so the price is whole units with no fraction.
         */
        @SerializedName(value = "price")
        private long mPrice;

        public long getId() {
            return mId;
        }

        public long getPrice() {
            return mPrice;
        }

        public String getText() {
            return mText;
        }
    }

}
