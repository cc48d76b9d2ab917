/*
 * Holds one frequently asked question with its answer list, a numeric type, a QuestionType
 * category and an update stamp. It also keeps three view flags that are not part of the question
 * data. Their getters and setters drop the "is" prefix of the field names, as in isExpanded() and
 * setExpanded().
 */
package ir.evsavia.razavi.model;

import java.util.List;

public class FrequentQuestion {
    private boolean active;
    private List<FrequentQuestionAnswer> answers;
    private long id;
    private String question;
    /**
     * A boxed Integer, so an unset type reads as null rather than zero.
     */
    private Integer type;
    private QuestionType type_id;
    private long updateDate;

    /**
     * Display state kept on the model so each item remembers how it is shown. Both ellipsis flags
     * start off and isExpanded starts true, so a new question counts as expanded until
     * setExpanded(false) is called.
     */
    private boolean isEllipse = false;
    private boolean isReferenceEllipse = false;
    private boolean isExpanded = true;

    public List<FrequentQuestionAnswer> getAnswers() {
        return answers;
    }

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public Integer getType() {
        return type;
    }

    public QuestionType getType_id() {
        return type_id;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEllipse() {
        return isEllipse;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isReferenceEllipse() {
        return isReferenceEllipse;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAnswers(List<FrequentQuestionAnswer> answers) {
        this.answers = answers;
    }

    public void setEllipse(boolean ellipse) {
        isEllipse = ellipse;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReferenceEllipse(boolean referenceEllipse) {
        isReferenceEllipse = referenceEllipse;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setType_id(QuestionType type_id) {
        this.type_id = type_id;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
