package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** One answer of a tournament (quiz) sheet: the question and the chosen answer. */
public class TournomentRequestData {

    @SerializedName("questionId")
    private String questionId;

    @SerializedName("answerId")
    private String answerId;

    public TournomentRequestData(String questionId, String answerId) {
        this.questionId = questionId;
        this.answerId = answerId;
    }
}
