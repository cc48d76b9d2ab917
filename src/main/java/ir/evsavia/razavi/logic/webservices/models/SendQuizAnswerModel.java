package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

/** Reply to a competition answer sheet: message "success" when it was taken, else the reason in result. */
public class SendQuizAnswerModel extends Model {
    @SerializedName("result")
    private String result;

    public String getResult() {
        return result;
    }
}
