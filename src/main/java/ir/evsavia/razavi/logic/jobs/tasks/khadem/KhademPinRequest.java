/*
 * Sends the activation code, this device's id and the PIN to the khadem activation route. It
 * returns the reply's result in a KhademPasswordResultEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.KhademPasswordResultEvent;
import ir.evsavia.razavi.logic.webservices.models.SendBarcodeExpertModel;
import ir.evsavia.razavi.logic.webservices.models.SendExpertBarcodeArgs;
import ir.evsavia.razavi.utils.DeviceInfo;

/** Sends a khadem activation code (KMS...) with its PIN; the server answers the khadem password of this device. */
public class KhademPinRequest extends Job {
    public static final String ROUTE = "Expert/ActivateKhadem";
    private final String code;
    private final String password;

    public KhademPinRequest(int jobId, String code, String password) {
        super(jobId);
        this.code = code;
        this.password = password;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The arguments go in the order code, device id, PIN, matching the SendExpertBarcodeArgs
        // constructor. Swapping the two strings would compile but send the wrong values.
        SendExpertBarcodeArgs args = new SendExpertBarcodeArgs(code, DeviceInfo.getDeviceId(context), password);
        SendBarcodeExpertModel model = ApiClient.getInstance(context).post(ROUTE, args, SendBarcodeExpertModel.class);
        // Only getResult is forwarded, unchecked; a reply without a result gives the event null.
        return new KhademPasswordResultEvent(getJobId(), model.getResult());
    }
}
