/*
 * Full report request: the report fields from AddReportArgsWithoutToken plus a list of media files
 * and a relevant part taken from ReportTypeModel.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddReportArgs extends AddReportArgsWithoutToken {

    @SerializedName("files")
    private List<MultiMedia> files;

    /**
     * This field has no SerializedName, so Gson writes it under the field name relevantPart.
     */
    private ReportTypeModel.ReportRelevantPart relevantPart;

    public AddReportArgs(List<MultiMedia> files, String title, String description, ReportSubject reportSubject, String metadata, long priority, double lat, double lon, boolean contactAllowed, boolean anonymous, String deviceId, ReportTypeModel.ReportRelevantPart relevantPart) {
        super(title, description, reportSubject, metadata, priority, lat, lon, contactAllowed, anonymous, deviceId);
        this.files = files;
        this.relevantPart = relevantPart;
    }

}
