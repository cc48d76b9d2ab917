/*
 * Pairs a title with a birth date held as a long. It has no JSON annotations.
 */
package ir.evsavia.razavi.model;

public class Birthdates {
    /**
     * Long value supplied by the caller; its unit is not fixed here.
     */
    private long birthdate;
    private String title;

    public Birthdates(String title , long birthdate){
        this.title = title;
        this.birthdate = birthdate;
    }

    public long getBirthdate() {
        return birthdate;
    }

    public String getTitle() {
        return title;
    }

    public void setBirthdate(long birthdate) {
        this.birthdate = birthdate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
