/*
 * Holds one reservation as read from JSON: its date and meal, flags for cancel and edit, the
 * people listed with it, a ReserveToken, an error array and several display and support strings.
 * Almost every getter returns its field as stored. The two meal display getters instead replace a
 * null or empty field with a fixed Persian fallback chosen from meal, and cache that fallback in
 * the field for later calls.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservedModel {

    @SerializedName("date")
    private String date;
    @SerializedName("meal")
    private String meal;
    @SerializedName("mealHumanReadable")
    protected String mealHumanReadableText;
    @SerializedName("mealHumanReadableTime")
    protected String mealHumanReadableTime;
    @SerializedName("cancelable")
    private boolean cancelable;
    @SerializedName("editable")
    private boolean editable;
    @SerializedName("reserveId")
    private String reserveId;
    /**
     * Each entry is a PersonInfoModel; the list is null when the key is absent.
     */
    @SerializedName("personsInfo")
    private List<PersonInfoModel> personsInfo;
    @SerializedName("reserveDate")
    private String reserveDate;
    @SerializedName("token")
    private ReserveToken mReserveToken;
    /**
     * Array of the nested Error type, each carrying one codeError string.
     */
    @SerializedName("errors")
    private Error[] mErrors;
    @SerializedName("reserveDetailGetToken1")
    protected String reserveDetailGetToken1;
    @SerializedName("reserveDetailGetToken2")
    protected String reserveDetailGetToken2;
    @SerializedName("reserveDetailGetToken3")
    protected String reserveDetailGetToken3;
    @SerializedName("reserveDetailGetToken4")
    protected String reserveDetailGetToken4;
    @SerializedName("supportImageURL")
    protected String supportImageURL;
    @SerializedName("supportTimeHoliday")
    protected String supportTimeHoliday;
    @SerializedName("supportTimeNormal")
    protected String supportTimeNormal;
    @SerializedName("supportAddress")
    protected String supportAddress;

    public String getDate() {
        return date;
    }

    public Error[] getErrors() {
        return mErrors;
    }

    public String getMeal() {
        return meal;
    }

    public String getMealHumanReadableText() {
        // Only a null or empty server text triggers the fallback, and meal must then be non-null
        // because equals is called on it. Exactly "dinner" selects the first label and any other
        // meal value selects the second. The choice is written back, so later calls skip this
        // branch.
        if (mealHumanReadableText == null || mealHumanReadableText.isEmpty()) {
            if (meal.equals("dinner")) {
                mealHumanReadableText = "شام";
            } else {
                mealHumanReadableText = "ناهار";
            }
        }
        return mealHumanReadableText;
    }

    public String getMealHumanReadableTime() {
        // Same rule as the text getter: "dinner" picks the first time range and any other meal the
        // second, and the result is cached in the field.
        if (mealHumanReadableTime == null || mealHumanReadableTime.isEmpty()) {
            if (meal.equals("dinner"))
                mealHumanReadableTime = "۷ شب تا 9 شب";
            else
                mealHumanReadableTime = "۱۱ صبح تا ۲ بعد از ظهر";
        }
        return mealHumanReadableTime;
    }

    public List<PersonInfoModel> getPersonsInfo() {
        return personsInfo;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public String getReserveDetailGetToken1() {
        return reserveDetailGetToken1;
    }

    public String getReserveDetailGetToken2() {
        return reserveDetailGetToken2;
    }

    public String getReserveDetailGetToken3() {
        return reserveDetailGetToken3;
    }

    public String getReserveDetailGetToken4() {
        return reserveDetailGetToken4;
    }

    public String getReserveId() {
        return reserveId;
    }

    public ReserveToken getReserveToken() {
        return mReserveToken;
    }

    public String getSupportAddress() {
        return supportAddress;
    }

    public String getSupportImageURL() {
        return supportImageURL;
    }

    public String getSupportTimeHoliday() {
        return supportTimeHoliday;
    }

    public String getSupportTimeNormal() {
        return supportTimeNormal;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Non-static inner class holding a single error code string from the key "codeError".
     */
    public class Error {
        @SerializedName("codeError")
        private String codeError;

        public String getCodeError() {
            return codeError;
        }
    }
}
