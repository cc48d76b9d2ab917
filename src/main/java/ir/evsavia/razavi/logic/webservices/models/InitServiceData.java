/*
 * Parsed payload of the init reply, bundling version info, content and conductor lists, Hijri
 * months, occasion periods, slides, a birthday string, unseen counters and a request wait time.
 * Every field is bound by its @SerializedName, so renaming a Java field leaves parsing intact, but
 * changing an annotation string breaks it. The setters let code replace parts after parsing.
 * birthDay and numUnseenEducation have no setter, so their values come only from the JSON.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import ir.evsavia.razavi.model.NewClientVersionResponse;
import ir.evsavia.razavi.model.database.models.HijriMonth;
import ir.evsavia.razavi.model.database.models.OccasionPeriodList;

import java.util.List;

public class InitServiceData {

    @SerializedName("clientVersionResponse")
    private NewClientVersionResponse clientVersionResponse;
    @SerializedName("contentsList")
    private List<TopVideoModel> contentsList;
    @SerializedName("conductorList")
    private List<Conductor> conductorList;
    @SerializedName("hijriMonths")
    private List<HijriMonth> hijriMonths;
    /**
     * The three unseen counters default to 0 when their keys are missing, so a real count of 0
     * cannot be told apart from an absent value.
     */
    @SerializedName("numUnseenVideos")
    private int numUnseenVideos;
    /**
     * Stored as a double, so a JSON value such as 1.5 is kept without truncation, and its unit is
     * not fixed here.
     */
    @SerializedName("requestWaitTime")
    private double requestWaitTime;
    @SerializedName("numUnseenEducation")
    private int numUnseenEducation;
    @SerializedName("numUnseenReligiousQuestions")
    private int numUnseenReligiousQuestions;
    /**
     * Like every list field here, it stays null rather than empty when its key is absent.
     */
    @SerializedName("occasionPeriodList")
    private List<OccasionPeriodList> occasionPeriodList;

    @SerializedName("birthDay")
    private String birthDay;

    @SerializedName("slideList")
    private List<SlideModel> slideList;

    public String getBirthDay() {
        return birthDay;
    }

    public NewClientVersionResponse getClientVersionResponse() {
        return clientVersionResponse;
    }

    public List<Conductor> getConductorList() {
        return conductorList;
    }

    public List<TopVideoModel> getContentsList() {
        return contentsList;
    }

    public List<HijriMonth> getHijriMonths() {
        return hijriMonths;
    }

    public int getNumUnseenEducation() {
        return numUnseenEducation;
    }

    public int getNumUnseenReligiousQuestions() {
        return numUnseenReligiousQuestions;
    }

    public int getNumUnseenVideos() {
        return numUnseenVideos;
    }

    public List<OccasionPeriodList> getOccasionPeriodList() {
        return occasionPeriodList;
    }

    public double getRequestWaitTime() {
        return requestWaitTime;
    }

    public List<SlideModel> getSlideList() {
        return slideList;
    }

    public void setClientVersionResponse(NewClientVersionResponse clientVersionResponse) {
        this.clientVersionResponse = clientVersionResponse;
    }

    public void setConductorList(List<Conductor> conductorList) {
        this.conductorList = conductorList;
    }

    public void setContentsList(List<TopVideoModel> contentsList) {
        this.contentsList = contentsList;
    }

    public void setHijriMonths(List<HijriMonth> hijriMonths) {
        this.hijriMonths = hijriMonths;
    }

    public void setNumUnseenReligiousQuestions(int numUnseenReligiousQuestions) {
        this.numUnseenReligiousQuestions = numUnseenReligiousQuestions;
    }

    public void setNumUnseenVideos(int numUnseenVideos) {
        this.numUnseenVideos = numUnseenVideos;
    }

    public void setOccasionPeriodList(List<OccasionPeriodList> occasionPeriodList) {
        this.occasionPeriodList = occasionPeriodList;
    }

    public void setRequestWaitTime(double requestWaitTime) {
        this.requestWaitTime = requestWaitTime;
    }

    public void setSlideList(List<SlideModel> slideList) {
        this.slideList = slideList;
    }

    @Override
    public String toString() {
        // Prints only seven fields, so birthDay, numUnseenEducation, occasionPeriodList and
        // slideList are left out. Each printed list is rendered through its own toString.
        return "InitServiceData{" +
                "numUnseenReligiousQuestions=" + numUnseenReligiousQuestions +
                ", requestWaitTime=" + requestWaitTime +
                ", clientVersionResponse=" + clientVersionResponse +
                ", contentsList=" + contentsList +
                ", conductorList=" + conductorList +
                ", hijriMonths=" + hijriMonths +
                ", numUnseenVideos=" + numUnseenVideos +
                '}';
    }
}
