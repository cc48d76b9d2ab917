/*
 * Gson fills this read-only pair of one answer text and the ReligiousQuestionReference that gave
 * it; it has no setters and no constructor arguments.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** One marja's answer to a frequent question. */
public class FrequentQuestionAnswer {

    @SerializedName("answer")
    private String answer;

    @SerializedName("reference")
    private ReligiousQuestionReference reference;

    public String getAnswer() {
        return answer;
    }

    public ReligiousQuestionReference getReference() {
        return reference;
    }
}
