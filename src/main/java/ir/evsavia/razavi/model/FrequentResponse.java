/*
 * Pairs a list of question categories with the list of questions; the categories use the same
 * QuestionType that each question carries in type_id. Both lists stay null until set.
 */
package ir.evsavia.razavi.model;

import java.util.List;

public class FrequentResponse {

    private List<QuestionType> categories;
    private List<FrequentQuestion> contents;

    public List<QuestionType> getCategories() {
        return categories;
    }

    public List<FrequentQuestion> getContents() {
        return contents;
    }

    public void setCategories(List<QuestionType> categories) {
        this.categories = categories;
    }

    public void setContents(List<FrequentQuestion> contents) {
        this.contents = contents;
    }
}
