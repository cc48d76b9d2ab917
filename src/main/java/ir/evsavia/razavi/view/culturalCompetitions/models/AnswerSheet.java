package ir.evsavia.razavi.view.culturalCompetitions.models;

/** One line of a competition's answer sheet as the server shows it: the question and the correct answer. */
public class AnswerSheet {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
