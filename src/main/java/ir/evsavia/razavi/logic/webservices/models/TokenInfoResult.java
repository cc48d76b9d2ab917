/*
 * Maps the "info" object of a token lookup into nested inner classes. Info holds the token's
 * current settings, and EditableFields holds, for each editable setting, a bound object read from
 * its "max" key. Quota types appear in two shapes: one QuotaType object in Info, and an array of
 * them under "in" in EditableFields. Nothing here is set in code; every value comes from the
 * parsed JSON.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class TokenInfoResult {

    @SerializedName("info")
    private Info mInfo;

    /**
     * Current values of the token. The expiry and the fixed meal date and type are kept as raw
     * strings, with no parsing.
     */
    public class Info {
        @SerializedName("code")
        private String mCode;

        @SerializedName("editable")
        private boolean isEditable;
        @SerializedName("multiUse")
        private boolean isMultiUse;

        /**
         * Per-field limits for editing. It is null when the response has no "editableFields" key.
         */
        @SerializedName("editableFields")
        private EditableFields mEditableFields;

        @SerializedName("expires")
        private String mExpires;

        @SerializedName("fixedMealDate")
        private String mFixedMealDate;

        @SerializedName("fixedMealType")
        private String mFixedMealType;

        /**
         * Primitive int, so an absent key reads as 0.
         */
        @SerializedName("maxCount")
        private int mMaxCount;

        /**
         * A single id and name pair, unlike the array under "in" in QuotaTypeArray.
         */
        @SerializedName("quotaType")
        private QuotaType mQuotaType;

        public String getCode() {
            return mCode;
        }

        public EditableFields getEditableFields() {
            return mEditableFields;
        }

        public String getExpires() {
            return mExpires;
        }

        public String getFixedMealDate() {
            return mFixedMealDate;
        }

        public String getFixedMealType() {
            return mFixedMealType;
        }

        public boolean isEditable() {
            return isEditable;
        }

        public boolean isMultiUse() {
            return isMultiUse;
        }

        public int getMaxCount() {
            return mMaxCount;
        }

        public QuotaType getQuotaType() {
            return mQuotaType;
        }
    }

    /**
     * Each member wraps one bound value, read from a "max" key, for the matching setting in Info.
     */
    public class EditableFields {
        @SerializedName("expires")
        private Expires mExpires;

        @SerializedName("fixedMealDate")
        private FixedMealDate mFixedMealDate;

        @SerializedName("fixedMealType")
        private FixedMealType mFixedMealType;

        @SerializedName("maxCount")
        private MaxCount mMaxCount;

        @SerializedName("quotaType")
        private QuotaTypeArray mQuotaTypeArray;

        public Expires getExpires() {
            return mExpires;
        }

        public FixedMealDate getFixedMealDate() {
            return mFixedMealDate;
        }

        public FixedMealType getFixedMealType() {
            return mFixedMealType;
        }

        public MaxCount getMaxCount() {
            return mMaxCount;
        }

        public QuotaTypeArray getQuotaTypeArray() {
            return mQuotaTypeArray;
        }
    }

    /**
     * Upper bound for the expiry, kept as text.
     */
    public class Expires {
        @SerializedName("max")
        private String mMax;

        public String getMax() {
            return mMax;
        }
    }

    public class FixedMealDate {
        @SerializedName("max")
        private String mMax;

        public String getMax() {
            return mMax;
        }
    }

    public class FixedMealType {
        @SerializedName("max")
        private String mMax;

        public String getMax() {
            return mMax;
        }
    }

    /**
     * Unlike the other bounds, this one is an int, so a missing "max" gives 0.
     */
    public class MaxCount {
        @SerializedName("max")
        private int mMax;

        public int getMax() {
            return mMax;
        }
    }

    /**
     * The choices offered for quota type, read from the JSON array under "in". The array is null
     * when the key is absent.
     */
    public class QuotaTypeArray {
        @SerializedName("in")
        private QuotaType[] mQuotaTypes;

        public QuotaType[] getQuotaTypes() {
            return mQuotaTypes;
        }
    }

    /**
     * Pairs a numeric id with a display name.
     */
    public class QuotaType {
        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    public Info getInfo() {
        return mInfo;
    }
}
