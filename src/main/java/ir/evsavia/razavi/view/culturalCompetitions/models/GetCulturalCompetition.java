/*
 * Holds one cultural competition as read from the server: name, description, image and thumb,
 * forAge, start and end times, view count, the special and showWinners flags, and participation
 * data (the participate flag, correct and wrong answer counts, answer sheet). It appears as a
 * single result, inside result lists and inside the quiz profile list. Fields carry no
 * SerializedName, so Gson matches JSON keys to the field names as written.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

import java.util.ArrayList;
import java.util.List;

public class GetCulturalCompetition {

    /**
     * No default, so this stays null until set or filled from JSON, unlike references.
     */
    private List<AnswerSheet> answerSheet;

    private int correctAnswers;

    private String description;

    /**
     * Start and end are kept as long values; this class fixes no unit for them.
     */
    private long endDateTime;

    private int forAge;

    private int id;

    private String image;

    /**
     * The accessors are isSpecial and setSpecial, but the JSON key is the field name isSpecial.
     */
    private boolean isSpecial;

    private String name;

    private boolean participate;

    private List<ReferenceModel> references;

    private boolean showWinners;

    private long startDateTime;

    private String thumb;

    private long views;

    private int wrongAnswers;

    public GetCulturalCompetition() {
        // references starts as an empty list, so getReferences is non-null until setReferences or
        // a JSON value replaces it.
        references = new ArrayList<>();
    }

    public boolean isSpecial() {
        return isSpecial;
    }

    public List<AnswerSheet> getAnswerSheet() {
        return answerSheet;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public String getDescription() {
        return description;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public int getForAge() {
        return forAge;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<ReferenceModel> getReferences() {
        return references;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public String getThumb() {
        return thumb;
    }

    public long getViews() {
        return views;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public boolean isParticipate() {
        return participate;
    }

    public boolean isShowWinners() {
        return showWinners;
    }

    public void setAnswerSheet(List<AnswerSheet> answerSheet) {
        this.answerSheet = answerSheet;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setForAge(int forAge) {
        this.forAge = forAge;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParticipate(boolean participate) {
        this.participate = participate;
    }

    public void setReferences(List<ReferenceModel> references) {
        this.references = references;
    }

    public void setShowWinners(boolean showWinners) {
        this.showWinners = showWinners;
    }

    public void setSpecial(boolean special) {
        isSpecial = special;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setWrongAnswers(int wrongAnswers) {
        this.wrongAnswers = wrongAnswers;
    }
}
