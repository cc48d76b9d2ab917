/*
 * Request body pairing a national code with a birth date, both as strings that are set once in the
 * constructor.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class NationalCodeModel {
    private String nationalCode;
    private String birthDate;

    public NationalCodeModel(String nationalCode, String birthDate) {
        this.nationalCode = nationalCode;
        this.birthDate = birthDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getNationalCode() {
        return nationalCode;
    }
}
