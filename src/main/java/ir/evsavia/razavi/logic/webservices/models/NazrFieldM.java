/*
 * Holds one field definition as read from the server, with each property bound to a JSON key
 * through @SerializedName and exposed by plain getters and setters. NazrField extends it and
 * copies every property through these setters. It then reads type as a FieldType ordinal, and uses
 * defVal and list to fill its value and view.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NazrFieldM {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("englishName")
    private String englishName;
    /**
     * Index into FieldType's values(); NazrField uses it directly as an array index.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("ordr")
    private int ordr;
    /**
     * Options that NazrField's dropdown lookup matches by value to find a name; null when the key
     * is absent.
     */
    @SerializedName("list")
    private List<NazrListOption> list;
    /**
     * Raw default text, passed to NazrField.setValue and normalized there according to type.
     */
    @SerializedName("defVal")
    private String defVal;
    @SerializedName("validation")
    private String validation;
    @SerializedName("maxSize")
    private long maxSize;
    @SerializedName("maxLength")
    private int maxLength;
    /**
     * step, min and max are Double wrappers, so a missing key leaves them null rather than 0;
     * callers that unbox them must check for null first.
     */
    @SerializedName("step")
    private Double step;
    @SerializedName("min")
    private Double min;
    @SerializedName("max")
    private Double max;
    @SerializedName("hasSeparator")
    private boolean hasSeparator;
    @SerializedName("typeId")
    private long typeId;
    @SerializedName("showCondition")
    private String showCondition;
    @SerializedName("formula")
    private String formula;
    /**
     * The JSON key is "required" while the Java field is isRequired; the float flag below keeps
     * the key "isFloat".
     */
    @SerializedName("required")
    private boolean isRequired;

    @SerializedName("isFloat")
    private boolean isFloat;

    public String getDefVal() {
        return defVal;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getFormula() {
        return formula;
    }

    public int getId() {
        return id;
    }

    public List<NazrListOption> getList() {
        return list;
    }

    public Double getMax() {
        return max;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public Double getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public int getOrdr() {
        return ordr;
    }

    public String getShowCondition() {
        return showCondition;
    }

    public Double getStep() {
        return step;
    }

    public int getType() {
        return type;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getValidation() {
        return validation;
    }

    public boolean isFloat() {
        return isFloat;
    }

    public boolean isHasSeparator() {
        return hasSeparator;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setDefVal(String defVal) {
        this.defVal = defVal;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setFloat(boolean aFloat) {
        isFloat = aFloat;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public void setHasSeparator(boolean hasSeparator) {
        this.hasSeparator = hasSeparator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<NazrListOption> list) {
        this.list = list;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public void setMin(Double min) {
        this.min = min;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdr(int ordr) {
        this.ordr = ordr;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setShowCondition(String showCondition) {
        this.showCondition = showCondition;
    }

    public void setStep(Double step) {
        this.step = step;
    }

    /**
     * The value must stay within FieldType's range for NazrField's lookups to succeed.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }
}
