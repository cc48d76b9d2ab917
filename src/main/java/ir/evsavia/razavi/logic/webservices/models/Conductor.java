/*
 * Serializable data holder that Gson fills from JSON keys of the same names. It has getters only,
 * so instances cannot be changed through its methods after parsing.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization, for example as a Bundle
 * extra; every field declared here is a primitive or a String.
 */
public class Conductor implements Serializable {

    /**
     * Each id comes with a matching title (audience, format, place, title), so the readable text
     * travels with the id.
     */
    @SerializedName("audienceId")
    private long audienceId;

    @SerializedName("audienceTitle")
    private String audienceTitle;

    @SerializedName("description")
    private String description;

    /**
     * startDate and endDate are longs kept as received; no unit conversion happens here.
     */
    @SerializedName("endDate")
    private long endDate;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("formatId")
    private long formatId;

    @SerializedName("formatTitle")
    private String formatTitle;

    @SerializedName("gender")
    private String gender;

    /**
     * Primitive long fields stay 0 when their key is missing from the JSON, so a real 0 and an
     * absent value look the same.
     */
    @SerializedName("id")
    private long id;

    /**
     * Left null when the imageUrl key is missing.
     */
    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("placeId")
    private long placeId;

    @SerializedName("placeTitle")
    private String placeTitle;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("speechAlias")
    private String speechAlias;

    @SerializedName("startDate")
    private long startDate;

    @SerializedName("subject")
    private String subject;

    @SerializedName("title")
    private String title;

    @SerializedName("titleId")
    private long titleId;

    public long getAudienceId() {
        return audienceId;
    }

    public String getAudienceTitle() {
        return audienceTitle;
    }

    public String getDescription() {
        return description;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getFormatId() {
        return formatId;
    }

    public String getFormatTitle() {
        return formatTitle;
    }

    public String getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getPlaceTitle() {
        return placeTitle;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSpeechAlias() {
        return speechAlias;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public long getTitleId() {
        return titleId;
    }
}
