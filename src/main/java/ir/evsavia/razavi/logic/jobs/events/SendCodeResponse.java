package ir.evsavia.razavi.logic.jobs.events;

/** Result of SendCodeRequest: the user the phone number belongs to and the id of the code sent to it. */
public class SendCodeResponse extends ResponseEvent {
    private final int userId;
    private final int authId;

    public SendCodeResponse(int jobId, int userId, int authId) {
        super(jobId);
        this.userId = userId;
        this.authId = authId;
    }

    public int getUserId() {
        return userId;
    }

    public int getAuthId() {
        return authId;
    }
}
