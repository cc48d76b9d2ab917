/*
 * Request argument holding one field type id, serialized under the key id and changeable after
 * construction through its setter.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetNazrFieldArgs {

    @SerializedName("id")
    private int fieldTypeId;

    public GetNazrFieldArgs(int fieldTypeId) {
        this.fieldTypeId = fieldTypeId;
    }

    public int getFieldTypeId() {
        return fieldTypeId;
    }

    public void setFieldTypeId(int fieldTypeId) {
        this.fieldTypeId = fieldTypeId;
    }
}
