/*
 * One hadith or verse entry as parsed by Gson, holding Arabic and Persian text, narrator, source
 * and time, plus a type string that is converted to HadithVerseType only when read.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;

public class HadithAndVerseResult {

    @SerializedName("arabicText")
    private String mArabicText;
    @SerializedName("id")
    private long mId;
    @SerializedName("hadithVerseType")
    private String mType;
    @SerializedName("narrator")
    private String mNarrator;
    @SerializedName("persianText")
    private String mPersianText;
    @SerializedName("source")
    private String mSource;
    @SerializedName("time")
    private long mTime;

    public String getArabicText() {
        return mArabicText;
    }

    public long getId() {
        return mId;
    }

    public HadithVerseType getType() {
        // Enum.valueOf requires an exact constant name, so an unknown string throws
        // IllegalArgumentException and a missing "hadithVerseType" throws NullPointerException.
        return HadithVerseType.valueOf(mType);
    }

    public String getNarrator() {
        return mNarrator;
    }

    public String getPersianText() {
        return mPersianText;
    }

    public String getSource() {
        return mSource;
    }

    public long getTime() {
        return mTime;
    }
}
