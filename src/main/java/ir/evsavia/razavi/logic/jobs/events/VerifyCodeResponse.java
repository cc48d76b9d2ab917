package ir.evsavia.razavi.logic.jobs.events;

/** Result of VerifyCodeRequest: the password the server gave the user once the code matched. */
public class VerifyCodeResponse extends ResponseEvent {
    private final String password;

    public VerifyCodeResponse(int jobId, String password) {
        super(jobId);
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
