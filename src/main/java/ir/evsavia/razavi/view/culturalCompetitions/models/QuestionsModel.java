package ir.evsavia.razavi.view.culturalCompetitions.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A competition question: type 0 multiple choice (answers), 1 descriptive text, 2 file and 3 voice
 * (the allowed file suffixes, '|'-separated). The user's answer is kept on it until sent: the
 * chosen option id, the text, or the id of the uploaded file.
 */
public class QuestionsModel {
    private int id;
    private String title;
    private int type;
    private List<OptionModel> answers = new ArrayList<>();
    private String suffix = "";
    private long fileId;
    private long answerId;
    private String descriptiveAnswer = "";

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<OptionModel> getAnswers() {
        return answers;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }

    public void setDescriptiveAnswer(String descriptiveAnswer) {
        this.descriptiveAnswer = descriptiveAnswer;
    }
}
