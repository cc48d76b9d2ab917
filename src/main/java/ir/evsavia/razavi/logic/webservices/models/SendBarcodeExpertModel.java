/*
 * Response wrapper exposing a plain string result alongside whatever Model carries.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class SendBarcodeExpertModel extends Model {

    private String result;

    public String getResult() {
        return result;
    }
}
