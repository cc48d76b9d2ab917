/*
 * Describes one conductor or speech entry: person details, audience, format, place, subject and a
 * start and end time kept as longs. It is Serializable, so it can be passed as a whole object, and
 * the nested Gender enum is Serializable as well. toString prints all twenty fields for logging.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Conductor implements Serializable{

    private int audienceId;
    private String  audienceTitle;
    private String  description;
    /**
     * endDate and startDate are longs, so a missing value stays 0.
     */
    private long endDate;
    private String firstName;
    private int formatId;
    private String  formatTitle;
    /**
     * Enum-typed field. The JSON value must match a constant name, MALE or FEMALE, for Gson to
     * bind it.
     */
    private Gender gender;
    private long id;
    private String  imageUrl;
    private String  lastName ;
    /**
     * Written fully qualified because the plain name ConductorPlace would resolve to the class of
     * the same name in this package, which has a different shape.
     */
    @SerializedName("place")
    private ir.evsavia.razavi.logic.webservices.models.ConductorPlace place;
    private int placeId;
    private String  placeTitle;
    private String  prefix;
    private String  speechAlias;
    private long startDate;
    private String  subject;
    private String  title;
    private int titleId;


    public int getAudienceId() {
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

    public int getFormatId() {
        return formatId;
    }

    public String getFormatTitle() {
        return formatTitle;
    }

    public Gender getGender() {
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

    public ir.evsavia.razavi.logic.webservices.models.ConductorPlace getPlace() {
        return place;
    }

    public int getPlaceId() {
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

    public int getTitleId() {
        return titleId;
    }

    public void setAudienceId(int audienceId) {
        this.audienceId = audienceId;
    }

    public void setAudienceTitle(String audienceTitle) {
        this.audienceTitle = audienceTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFormatId(int formatId) {
        this.formatId = formatId;
    }

    public void setFormatTitle(String formatTitle) {
        this.formatTitle = formatTitle;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPlace(ir.evsavia.razavi.logic.webservices.models.ConductorPlace place) {
        this.place = place;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setPlaceTitle(String placeTitle) {
        this.placeTitle = placeTitle;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSpeechAlias(String speechAlias) {
        this.speechAlias = speechAlias;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * String fields are wrapped in single quotes, so a null one prints as 'null'. Numeric fields
     * print bare. gender prints its constant name, such as MALE, not its display label, and place
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "Conductor{" +
                "id=" + id +
                ", subject='" + subject + '\'' +
                ", description='" + description + '\'' +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", audienceId=" + audienceId +
                ", audienceTitle='" + audienceTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", placeId=" + placeId +
                ", placeTitle='" + placeTitle + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", gender=" + gender +
                ", title='" + title + '\'' +
                ", titleId=" + titleId +
                ", formatTitle='" + formatTitle + '\'' +
                ", formatId=" + formatId +
                ", prefix='" + prefix + '\'' +
                ", speechAlias='" + speechAlias + '\'' +
                ", place=" + place +
                '}';
    }

    /**
     * Each constant carries a display label returned by getName(); name() still returns MALE or
     * FEMALE.
     */
    public enum Gender implements Serializable{

        MALE("آقا"),FEMALE("خانم");

        private String name ;

        Gender(String name){
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
