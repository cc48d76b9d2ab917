/*
 * Request body pairing a mobile number and a type id with a list of field answers. Each answer
 * holds a field id and a string value, sent as field_id and value.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateNazrLinkArgs {

    @SerializedName("mobile")
    private String mMobile;

    @SerializedName("typeId")
    private long typeId;

    @SerializedName("nazrData")
    private List<NazrResultData> nazrData;

    public CreateNazrLinkArgs(String mobile, long typeId, List<NazrResultData> nazrData) {
        mMobile = mobile;
        this.typeId = typeId;
        this.nazrData = nazrData;
    }

    /**
     * Static nested class, so entries can be built without an outer CreateNazrLinkArgs instance.
     */
    public static class NazrResultData {

        @SerializedName("field_id")
        private long fieldId;

        @SerializedName("value")
        private String value;

        public NazrResultData(long fieldId, String value) {
            this.fieldId = fieldId;
            this.value = value;
        }


    }
}
