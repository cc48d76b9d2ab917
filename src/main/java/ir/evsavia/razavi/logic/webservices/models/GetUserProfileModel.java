/*
 * Parsed user-profile reply. Gson fills the "result" object into GetUserProfileResult, whose
 * "rateList" array is in turn mapped onto RateList elements. Each RateList entry carries an id, a
 * description, a rate value, a time and a nested RateTypeResult kind, while the profile holds
 * personal fields and a totalRate. Callers reach everything through getmGetUserProfileResult and
 * then getRateLists.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetUserProfileModel extends Model {
    @SerializedName("result")
    private GetUserProfileResult mGetUserProfileResult;

    /**
     * One rating record. Its fields sit below the getters but are still bound by their
     * annotations, because Gson matches fields by name whatever their position in the class.
     */
    public class RateList{
        public String getDescription() {
            return mDescription;
        }

        public int getId() {
            return id;
        }

        public int getRate() {
            return mRate;
        }


        /**
         * Holds the JSON "time" number as a long, and it is 0 when the key is absent.
         */
        public long getTime() {
            return mTime;
        }

        @SerializedName("id")
        private int id;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("rate")
    private int mRate;
    /**
     * Nested object parsed into RateTypeResult, which stays null when the entry has no "rateKind".
     */
    @SerializedName("rateKind")
    private RateTypeResult mRateKind;
    @SerializedName("time")
    private long mTime;

    public RateTypeResult getRateKind() {
        return mRateKind;
    }

    }
    public class GetUserProfileResult {
        @SerializedName("birthDate")
        private String birthDate;
        @SerializedName("creationDate")
        private long creationDate;
        @SerializedName("gender")
        private String gender;
        @SerializedName("id")
        private int id;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("nationalCode")
        private String nationalCode;
        @SerializedName("password")
        private String password;
        @SerializedName("picUrl")
        private String picUrl;
        /**
         * Null rather than empty when the JSON has no "rateList", so code iterating getRateLists
         * must check for null first.
         */
        @SerializedName("rateList")
        private RateList[] mRateLists;
        /**
         * Taken from the reply as it is, since nothing here sums the rates in mRateLists.
         */
        @SerializedName("totalRate")
        private int totalRate;

        public String getBirthDate() {
            return birthDate;
        }

        public long getCreationDate() {
            return creationDate;
        }

        public String getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNationalCode() {
            return nationalCode;
        }

        public String getPassword() {
            return password;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getTotalRate() {
            return totalRate;
        }

        public RateList[] getRateLists() {
            return mRateLists;
        }


    }

    public GetUserProfileResult getmGetUserProfileResult() {
        return mGetUserProfileResult;
    }
}
