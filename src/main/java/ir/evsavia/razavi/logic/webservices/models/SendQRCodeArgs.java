/*
 * Request body sending one code under the JSON key "code"; the value is fixed at construction.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class SendQRCodeArgs {

    public SendQRCodeArgs(String code) {
        this.code = code;
    }

    @SerializedName("code")
    private String code;
}
