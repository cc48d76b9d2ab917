/*
 * One choice of a question: numeric id, display title and the is_the_answer flag, exposed as
 * isIs_the_answer, which is false unless set.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

public class OptionModel {
    private int id;
    private String title;
    private boolean is_the_answer;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_the_answer() {
        return is_the_answer;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_the_answer(boolean is_the_answer) {
        this.is_the_answer = is_the_answer;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
