/*
 * Wraps a NazrFieldM definition with a current value, a visibility flag and an attached FieldView,
 * and keeps the view in step with the value. The constructor copies every definition property
 * through the inherited setters, and setView attaches the widget. setValue then normalizes
 * incoming text according to the FieldType chosen by using getType() as an ordinal, and pushes a
 * display form into the view when one is attached. setDefaultValue passes defVal through setValue
 * and also fills the text-like views that setValue leaves alone.
 */
package ir.evsavia.razavi.logic.webservices.models;

import android.view.View;

import ir.evsavia.razavi.view.calendar.utils.DateTime;
import ir.evsavia.razavi.view.components.field.FieldView;

public class NazrField extends NazrFieldM {
    /**
     * Normalized value produced by setValue; null until setValue or setDefaultValue has run.
     */
    private String value;
    /**
     * Starts true; setShow changes it together with the view's visibility.
     */
    private boolean isShow = true;

    private FieldView view;

    /**
     * getList() is copied by reference, so this field and its source share the same option list
     * object.
     */
    public NazrField(NazrFieldM nazrFieldM) {
        setId(nazrFieldM.getId());
        setName(nazrFieldM.getName());
        setEnglishName(nazrFieldM.getEnglishName());
        setType(nazrFieldM.getType());
        setOrdr(nazrFieldM.getOrdr());
        setList(nazrFieldM.getList());
        setDefVal(nazrFieldM.getDefVal());
        setValidation(nazrFieldM.getValidation());
        setMaxSize(nazrFieldM.getMaxSize());
        setMaxLength(nazrFieldM.getMaxLength());
        setStep(nazrFieldM.getStep());
        setMin(nazrFieldM.getMin());
        setMax(nazrFieldM.getMax());
        setHasSeparator(nazrFieldM.isHasSeparator());
        setTypeId(nazrFieldM.getTypeId());
        setShowCondition(nazrFieldM.getShowCondition());
        setFormula(nazrFieldM.getFormula());
        setFloat(nazrFieldM.isFloat());
        setRequired(nazrFieldM.isRequired());
    }

    public String getValue() {
        return value;
    }

    public FieldView getView() {
        return view;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Does nothing when defVal is null. For NUMBER, TEXT_BOX and TEXT_AREA, setValue stores the
     * value but never writes to the view, so the normalized value is written to the view here;
     * DROPDOWN, CALC and DATE already had their view updated inside setValue.
     */
    public void setDefaultValue() {
        String defValue = getDefVal();
        // getType() must be a valid FieldType ordinal, otherwise values()[...] throws
        // ArrayIndexOutOfBoundsException.
        FieldType type = FieldType.values()[getType()];
        if (defValue != null) {
            setValue(defValue);
            if ((type == FieldType.NUMBER || type == FieldType.TEXT_BOX || type == FieldType.TEXT_AREA)
                    && getView() != null) {
                getView().setText(value);
            }
        }
    }

    public void setShow(boolean show) {
        isShow = show;
        // GONE rather than INVISIBLE, so a hidden field also gives up its layout space; a view
        // must be attached before this is called.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setValue(String value) {
        // Uses the same ordinal lookup as setDefaultValue, so the stored type must index into
        // FieldType.
        FieldType type = FieldType.values()[getType()];
        switch (type) {
            case DROPDOWN:
                this.value = value;
                // The view shows the matching option's name while value keeps the raw option
                // value; an unmatched value shows an empty string.
                if (getView() != null) getView().setText(findValueName(value));
                break;
            case CHECK:
                try {
                    if (getView() != null) getView().setCheck(Boolean.parseBoolean(value));
                    this.value = value;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getView() != null) getView().setSelected(false);
                    this.value = "false";
                }
                break;
            case NUMBER:
                try {
                    double doubleValue = Double.parseDouble(value);
                    // Whole numbers lose their decimal part: "12.0" parses to 12.0, equals its
                    // floor and is stored as "12", while "12.5" is stored as "12.5"; unparsable
                    // text becomes "0". The view is not touched for NUMBER.
                    if (doubleValue == Math.floor(doubleValue)) {
                        this.value = String.valueOf((long) Math.floor(doubleValue));
                    } else {
                        this.value = String.valueOf(doubleValue);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    this.value = "0";
                }

                break;
            case CALC:
                try {
                    double doubleValue = Double.parseDouble(value);
                    // Same normalization as NUMBER, but the result is also shown in the view.
                    if (doubleValue == Math.floor(doubleValue)) {
                        this.value = String.valueOf((long) Math.floor(doubleValue));
                    } else {
                        this.value = String.valueOf(doubleValue);
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    this.value = "0";
                }
                if (getView() != null) getView().setText(this.value);
                break;
            case DATE:
                DateTime dateTime;
                try {
                    // The value must parse as a long for DateTime. On success the raw string is
                    // kept; otherwise a no-argument DateTime supplies the time that is stored.
                    long time = Long.parseLong(value);
                    this.value = value;
                    dateTime = new DateTime(time);
                } catch (Exception e) {
                    e.printStackTrace();
                    dateTime = new DateTime();
                    this.value = String.valueOf(dateTime.getTime());
                }
                // The view shows the Persian full date of whichever DateTime was built above, not
                // the raw number.
                if (getView() != null) getView().setText(dateTime.getPersian().getFullDate());
                break;
            default:
                // Other types, including TEXT_BOX and TEXT_AREA, store the text unchanged.
                this.value = value;
                break;
        }
    }

    /**
     * Scans the option list in order for the first option whose value equals the given one and
     * returns its name, or an empty string when the list is null or nothing matches.
     */
    private String findValueName(String value) {
        if (getList() != null) {
            for (NazrListOption tempOption : getList()) {
                if (tempOption.getValue().equals(value)) return tempOption.getName();
            }
        }

        return "";
    }

    public void setView(FieldView view) {
        this.view = view;
    }
}
