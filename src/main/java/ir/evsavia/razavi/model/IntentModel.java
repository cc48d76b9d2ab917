/*
 * Holds an id, a name, an intent name and an intent phone.
 */
package ir.evsavia.razavi.model;

public class IntentModel {
    private long id;
    /**
     * The strings default to empty, so the getters return "" rather than null until set.
     */
    private String name = "";
    private String intentName = "";
    private String intentPhone = "";

    public IntentModel() {
    }

    public long getId() {
        return id;
    }

    public String getIntentName() {
        return intentName;
    }

    public String getIntentPhone() {
        return intentPhone;
    }

    public String getName() {
        return name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }

    /**
     * Unlike the other setters this one returns this, so it can be chained right after
     * construction.
     */
    public IntentModel setIntentPhone(String intentPhone) {
        this.intentPhone = intentPhone;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }
}
