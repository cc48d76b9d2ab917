/*
 * Collects the answers for one quiz: quizId plus a list of QuizAnswers. The list starts empty so
 * answers can be added without a null check, and setAnswers replaces it outright.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import java.util.ArrayList;
import java.util.List;

public class AnswerQuizList {
    private List<QuizAnswers> answers;

    private long quizId;

    public AnswerQuizList() {
        answers=new ArrayList<>();
    }

    public List<QuizAnswers> getAnswers() {
        return answers;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setAnswers(List<QuizAnswers> answers) {
        this.answers = answers;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }
}
