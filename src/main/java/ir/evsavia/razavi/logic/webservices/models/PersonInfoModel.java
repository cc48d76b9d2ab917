/*
 * Pairs a national code and birth date supplied by the caller with printDate and usedDate. Those
 * two have no setter or constructor argument, so only JSON deserialization fills them.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class PersonInfoModel {

    @SerializedName("nationalCode")
    private String nationalCode;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("printDate")
    private String printDate;
    @SerializedName("usedDate")
    private String usedDate;

    public PersonInfoModel(String nationalCode, String birthDate) {
        this.nationalCode = nationalCode;
        this.birthDate = birthDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPrintDate() {
        return printDate;
    }

    public String getUsedDate() {
        return usedDate;
    }
}
