/*
 * Delegates to the stored ReportTypeModel for its three lists on every call instead of keeping the
 * lists itself.
 */
package ir.evsavia.razavi.logic.jobs.events;

import java.util.List;

import ir.evsavia.razavi.logic.webservices.models.ReportTypeModel;

/** Result of ReportTypeRequest: the report form's types, subjects and relevant parts. */
public class ReportTypeResponseEvent extends ResponseEvent {
    private final ReportTypeModel model;

    public ReportTypeResponseEvent(int jobId, ReportTypeModel model) {
        super(jobId);
        this.model = model;
    }

    /**
     * Like the other two getters, this throws NullPointerException if the constructor was given a
     * null model.
     */
    public List<ReportTypeModel.ReportSubject> getReportSubjects() {
        return model.getReportSubjects();
    }

    public List<ReportTypeModel.ReportRelevantPart> getReportRelevantParts() {
        return model.getReportRelevantParts();
    }

    public List<ReportTypeModel.ReportType> getReportTypes() {
        return model.getReportTypes();
    }
}
