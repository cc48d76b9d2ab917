/*
 * Parses a result array of options into read-only entries, each with a long id, display text and a
 * long price. This NazrOption is its own inner class, separate from the inner class of the same
 * name in the history model.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNazrOptionModel extends Model {

    @SerializedName("result")
    private NazrOption[] mNazrOptions;

    public NazrOption[] getNazrOptions() {
        return mNazrOptions;
    }

    public class NazrOption {
        @SerializedName("id")
        private long mId;

        @SerializedName("text")
        private String mText;

        @SerializedName("price")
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
