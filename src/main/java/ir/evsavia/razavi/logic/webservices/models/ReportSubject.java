package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

/** The subject a new report is filed under, sent by its id. */
public class ReportSubject {

    @SerializedName("id")
    private int id;

    public ReportSubject(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
