/*
 * Request body carrying a scanned code under the JSON key "qrCode", together with deviceId and
 * password, all fixed at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendExpertBarcodeArgs {

    @SerializedName("qrCode")
    private String barcode;
    @SerializedName("deviceId")
    private String deviceId;
    @SerializedName("password")
    private String password;

    public SendExpertBarcodeArgs(String barcode, String deviceId, String password) {
        this.barcode = barcode;
        this.deviceId = deviceId;
        this.password = password;
    }
}
