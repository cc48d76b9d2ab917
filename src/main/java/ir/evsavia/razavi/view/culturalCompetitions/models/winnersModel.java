/*
 * A competition winner's first name, last name and mobile number, read through getters only;
 * nothing in this class sets them.
 */
package ir.evsavia.razavi.view.culturalCompetitions.models;

/** One winner of a competition. */
public class winnersModel {
    private String firstName;
    private String lastName;
    private String mobile;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }
}
