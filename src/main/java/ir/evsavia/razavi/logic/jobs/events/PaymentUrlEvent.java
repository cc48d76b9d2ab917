package ir.evsavia.razavi.logic.jobs.events;

/** Result of CreatePaymentJob: the payment gateway's address for the registered nazr. */
public class PaymentUrlEvent extends ResponseEvent {
    private final String url;

    public PaymentUrlEvent(int jobId, String url) {
        super(jobId);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
