package ir.evsavia.razavi.logic.jobs.events;

/** Result of AddReportRequest: the server has filed the report or suggestion under this id. */
public class ReportSuccessEvent extends ResponseEvent {
    private final String result;

    public ReportSuccessEvent(int jobId, String result) {
        super(jobId);
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
