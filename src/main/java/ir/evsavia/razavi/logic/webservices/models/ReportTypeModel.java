/*
 * Gson fills this answer with the three lists the report form offers, and each list is read
 * through a plain getter. The nested classes are the list items and carry only ids and display
 * text. A list stays null when its key is missing from the JSON.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The report form's choices: report types, their subjects and the relevant parts (of the shrine). */
public class ReportTypeModel extends Model {

    @SerializedName("reportSubjects")
    private List<ReportSubject> reportSubjects;

    @SerializedName("reportRelevantParts")
    private List<ReportRelevantPart> reportRelevantParts;

    @SerializedName("reportTypes")
    private List<ReportType> reportTypes;

    public List<ReportSubject> getReportSubjects() {
        return reportSubjects;
    }

    public List<ReportRelevantPart> getReportRelevantParts() {
        return reportRelevantParts;
    }

    public List<ReportType> getReportTypes() {
        return reportTypes;
    }

    /**
     * Inside this file ReportSubject means this nested class, not the same-package
     * models.ReportSubject used when filing a report, so code elsewhere must name it
     * ReportTypeModel.ReportSubject.
     */
    public static class ReportSubject {
        @SerializedName("id")
        private int id;
        @SerializedName("subject")
        private String subject;
        /**
         * The type_id key is read as a whole ReportType object, so its JSON value has to be an
         * object with id and title rather than a bare number.
         */
        @SerializedName("type_id")
        private ReportType type_id;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public ReportType getType_id() {
            return type_id;
        }
    }

    public static class ReportRelevantPart {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ReportType {
        @SerializedName("id")
        private int id;
        @SerializedName("title")
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
