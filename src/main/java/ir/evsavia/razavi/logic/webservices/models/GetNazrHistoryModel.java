/*
 * Parses a result array of history entries. Each entry holds an id, a type record, a state string,
 * an amount, a mobile number, a referral code and a nested result with a date, an option and its
 * own type. Two NazrType classes meet here. The entry-level field uses the package-level class by
 * full name. The nested result and the options use the inner NazrType and NazrOption defined in
 * this file.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.NazrHistoryState;

public class GetNazrHistoryModel extends Model {

    @SerializedName("result")
    private NazrHistoryResult[] mNazrHistoryResults;

    public NazrHistoryResult[] getNazrHistoryResults() {
        return mNazrHistoryResults;
    }

    public class NazrHistoryResult {
        @SerializedName("id")
        private int mId;

        /**
         * Spelled out in full because the inner NazrType below shadows the package-level class of
         * that name inside this file; it is filled from the nazrTypeV2 key.
         */
        @SerializedName("nazrTypeV2")
        private ir.evsavia.razavi.logic.webservices.models.NazrType mNazrType;

        @SerializedName("state")
        private String mState;

        @SerializedName("nazrResult")
        private NazrResult mNazrResult;

        @SerializedName("amount")
        private int mAmount;

        public int getAmount() {
            return mAmount;
        }

        @SerializedName("mobile")
        private String mMobile;

        public int getId() {
            return mId;
        }

        public String getMobile() {
            return mMobile;
        }

        public NazrResult getNazrResult() {
            return mNazrResult;
        }

        /**
         * Parses the state string with NazrHistoryState.valueOf on every call. The text must match
         * a constant name exactly, and null or unknown text throws.
         */
        public NazrHistoryState getState() {
            return NazrHistoryState.valueOf(mState);
        }

        public ir.evsavia.razavi.logic.webservices.models.NazrType getmNazrType() {
            return mNazrType;
        }

        public void setmNazrType(ir.evsavia.razavi.logic.webservices.models.NazrType mNazrType) {
            this.mNazrType = mNazrType;
        }

        /**
         * Without SerializedName, Gson reads this from the JSON key referralCode, the field's own
         * name.
         */
        private String referralCode;

        public String getReferralCode() {
            return referralCode;
        }
    }

    public class NazrResult {
        @SerializedName("date")
        private long mDate;

        @SerializedName("nazrOption")
        private NazrOption mNazrOption;

        @SerializedName("nazrType")
        private NazrType mNazrType;

        public long getDate() {
            return mDate;
        }

        public NazrOption getNazrOption() {
            return mNazrOption;
        }

        public NazrType getNazrType() {
            return mNazrType;
        }
    }

    public class NazrType {
        @SerializedName("id")
        private int mId;

        @SerializedName("nazrOptions")
        private NazrOption[] mNazrOptions;

        @SerializedName("type")
        private String mType;

        public String getType() {
            return mType;
        }
    }

    public class NazrOption {
        @SerializedName("id")
        private int mId;

        @SerializedName("text")
        private String mText;

        @SerializedName("price")
        private long mPrice;

        public long getPrice() {
            return mPrice;
        }

        public String getText() {
            return mText;
        }
    }
}
