package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.TokenInfoResult;

/** Result of TokenInfoRequest and TokenUpdateRequest: a guest-house invitation code's settings and what a khadem may change. */
public class TokenInfoEvent extends ResponseEvent {
    private final TokenInfoResult result;

    public TokenInfoEvent(int jobId, TokenInfoResult result) {
        super(jobId);
        this.result = result;
    }

    public TokenInfoResult getResult() {
        return result;
    }
}
