/*
 * Request arguments for a profile edit; all five values, including birth date and gender, are
 * plain strings sent under their field names, and nothing here checks their format.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class EditUserProfileArgs {

    private String picUrl;
    private String name;
    private String birthDate;
    private String nationalCode;
    private String gender;

    public EditUserProfileArgs(String name, String picUrl, String birthDate, String nationalCode, String gender) {
        this.name = name;
        this.picUrl = picUrl;
        this.birthDate = birthDate;
        this.nationalCode = nationalCode;
        this.gender = gender;
    }

}
