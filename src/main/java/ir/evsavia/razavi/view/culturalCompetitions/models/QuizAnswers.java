/*
 * One answer inside an AnswerQuizList, tied to a question by questionId and carrying answerId,
 * descriptiveAnswer text and fileId. Unset ids stay 0 and unset text stays null.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

public class QuizAnswers {
    private long answerId;

    private long questionId;

    private String descriptiveAnswer;

    private long fileId;

    public long getAnswerId() {
        return answerId;
    }

    public String getDescriptiveAnswer() {
        return descriptiveAnswer;
    }

    public long getFileId() {
        return fileId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    public void setDescriptiveAnswer(String descriptiveAnswer) {
        this.descriptiveAnswer = descriptiveAnswer;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }
}
