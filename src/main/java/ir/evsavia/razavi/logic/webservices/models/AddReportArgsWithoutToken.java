/*
 * Request body for a report: its text, subject, metadata, priority, position, contact and
 * anonymity flags, and device id. The constructor sets every field once, and Gson writes each one
 * under its SerializedName key.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class AddReportArgsWithoutToken {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Though named subjectId, this holds the whole ReportSubject object and is written under the
     * key reportSubject.
     */
    @SerializedName("reportSubject")
    private ReportSubject subjectId;

    @SerializedName("metaData")
    private String metaData;

    @SerializedName("priority")
    private long priority;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    @SerializedName("contactAllowed")
    private boolean contactAllowed;

    @SerializedName("anonymous")
    private boolean anonymous;


    @SerializedName("deviceId")
    private String deviceId;

    /**
     * The values are stored exactly as passed, and AddReportArgs forwards its own arguments here
     * unchanged.
     */
    public AddReportArgsWithoutToken(String title, String description, ReportSubject subjectId, String metaData, long priority, double lat, double lon, boolean contactAllowed, boolean anonymous, String deviceId) {
        this.title = title;
        this.description = description;
        this.subjectId = subjectId;
        this.metaData = metaData;
        this.priority = priority;
        this.lat = lat;
        this.lon = lon;
        this.contactAllowed = contactAllowed;
        this.anonymous = anonymous;
        this.deviceId = deviceId;
    }
}
