/*
 * A checkbox form field labelled with the field's name. Each check change writes "true" or "false"
 * into the NazrField's value and hands the updated field to the registered OnChangeFieldListener.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class Check extends AppCompatCheckBox {
    private NazrField field;
    public Check(Context context, NazrField field) {
        super(context);
        init();
        setFieldProperties(field);
        // Assigned after setFieldProperties, which reads the parameter rather than this field.
        this.field = field;
    }

    private void onCheckStateChanged(OnChangeFieldListener onChangeFieldListener, CompoundButton compoundButton, boolean checkedChanged) {
        // Reads isChecked() instead of the callback flag. Boolean.toString gives exactly "true" or
        // "false".
        field.setValue(Boolean.toString(isChecked()));
        onChangeFieldListener.onChangeField(field);
    }

    private void init() {
        FormUtils.setConfig(this);
        // Replaces the layout params with full-width params carrying a 4 dp top margin.
        FormUtils.setMarginValue(this, 4);
    }

    private void setFieldProperties(NazrField field) {
        setText(field.getName());
    }

    public void setOnChangeFieldListener(OnChangeFieldListener onChangeFieldListener) {
        // Each call replaces the previous listener, because the checkbox holds only one
        // OnCheckedChangeListener.
        setOnCheckedChangeListener((compoundButton, b) -> onCheckStateChanged(onChangeFieldListener, compoundButton, b));
    }

    public Check(Context context) {
        super(context);
        init();
    }

    public Check(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Check(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
