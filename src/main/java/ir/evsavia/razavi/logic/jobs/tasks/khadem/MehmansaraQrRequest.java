/*
 * Wraps a scanned QR code in SendQRCodeArgs, posts it to the guest-house route and reports
 * completion with a bare ResponseEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.SendQRCodeArgs;
import ir.evsavia.razavi.logic.webservices.models.SendQRCodeModel;

/** Sends a guest-house QR code (10...): the server gives the signed-in user the meal token it stands for. */
public class MehmansaraQrRequest extends Job {
    public static final String ROUTE = "Mehmansara/SendQRCode";
    private final SendQRCodeArgs args;

    public MehmansaraQrRequest(int jobId, String qrCode) {
        super(jobId);
        // The code is stored as given; no format check happens here.
        this.args = new SendQRCodeArgs(qrCode);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The parsed reply is not read, so success means only that post did not throw.
        ApiClient.getInstance(context).post(ROUTE, args, SendQRCodeModel.class);
        return new ResponseEvent(getJobId());
    }
}
