package ir.evsavia.razavi.view.culturalCompetitions.models;

import java.util.ArrayList;
import java.util.List;

/** A competition's reference (a book or file to study, with its download url) and the questions asked from it. */
public class ReferenceModel {
    private int id;
    private String title;
    private String url;
    private List<QuestionsModel> questions = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<QuestionsModel> getQuestionsModels() {
        return questions;
    }
}
