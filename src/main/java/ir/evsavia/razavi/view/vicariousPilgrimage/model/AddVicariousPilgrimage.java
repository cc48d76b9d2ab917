/*
 * Holds the fields of a new vicarious-pilgrimage request as a Gson-mapped object. Each field
 * carries an explicit JSON key, so renaming a Java field leaves the wire name unchanged.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

import com.google.gson.annotations.SerializedName;

public class AddVicariousPilgrimage {
    @SerializedName("intentId")
    private long intentId;
    @SerializedName("name")
    private String name;
    @SerializedName("person")
    private int person;
    @SerializedName("phone")
    private String phone;
    @SerializedName("pilgrimageText")
    private String pilgrimageText;


    public long getIntentId() {
        return intentId;
    }
    public String getName() {
        return name;
    }
    public int getPerson() {
        return person;
    }
    public String getPhone() {
        return phone;
    }
    public String getPilgrimageText() {
        return pilgrimageText;
    }



    public void setIntentId(long intentId) {
        this.intentId = intentId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPerson(int person) {
        this.person = person;
    }
    /**
     * Only this setter returns the object, so it alone can be chained; the other setters return
     * nothing.
     */
    public AddVicariousPilgrimage setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    public void setPilgrimageText(String pilgrimageText) {
        this.pilgrimageText = pilgrimageText;
    }
}
