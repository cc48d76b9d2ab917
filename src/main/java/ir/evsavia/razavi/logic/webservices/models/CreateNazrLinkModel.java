/*
 * Response model whose result object holds one pay URL string, read from the key payUrl and
 * reached through getmCreateNazrLinkResult and then getPayUrl.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class CreateNazrLinkModel extends Model {

    @SerializedName("result")
    private CreateNazrLinkResult mCreateNazrLinkResult;

    public CreateNazrLinkResult getmCreateNazrLinkResult() {
        return mCreateNazrLinkResult;
    }

    public class CreateNazrLinkResult {

        @SerializedName("payUrl")
        private String mPayUrl;

        public String getPayUrl() {
            return mPayUrl;
        }
    }
}
