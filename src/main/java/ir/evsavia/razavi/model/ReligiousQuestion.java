/*
 * One Gson-mapped question is used in both directions. The asking screen fills it through the
 * setters and Gson serialises it. Listed questions arrive with id, answer, date and the answered
 * and seen flags, which only have getters. city and active can be set but have no getters here.
 */
package ir.evsavia.razavi.model;

import com.google.gson.annotations.SerializedName;

/** A religious question: sent when asked, listed with its answer and state afterwards. */
public class ReligiousQuestion {

    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    /**
     * This is an Integer rather than an int, so an unset type stays null and Gson, by default,
     * leaves it out of the request.
     */
    @SerializedName("type")
    private Integer type;
    @SerializedName("date")
    private long date;
    @SerializedName("age")
    private int age;
    @SerializedName("city")
    private String city;
    /**
     * female and active are primitives, so if they are never set they are still sent as false.
     */
    @SerializedName("female")
    private boolean female;
    @SerializedName("active")
    private boolean active;
    @SerializedName("answered")
    private boolean answered;
    @SerializedName("seen")
    private boolean seen;
    /**
     * When asking, this is a ReligiousReference built from an id only; its name comes back in the
     * answers.
     */
    @SerializedName("reference")
    private ReligiousReference reference;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public Integer getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public int getAge() {
        return age;
    }

    public boolean isFemale() {
        return female;
    }

    public boolean isAnswered() {
        return answered;
    }

    public boolean isSeen() {
        return seen;
    }

    public ReligiousReference getReference() {
        return reference;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFemale(boolean female) {
        this.female = female;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setReference(ReligiousReference reference) {
        this.reference = reference;
    }
}
