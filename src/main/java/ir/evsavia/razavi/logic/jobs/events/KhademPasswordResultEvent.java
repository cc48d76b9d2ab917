package ir.evsavia.razavi.logic.jobs.events;

/** Result of KhademPinRequest: the khadem password the server gave for the scanned code and PIN. */
public class KhademPasswordResultEvent extends ResponseEvent {
    private final String password;

    public KhademPasswordResultEvent(int jobId, String password) {
        super(jobId);
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
