/*
 * Single-line numeric input view configured from a NazrField: the field's name becomes the hint,
 * and the field's step decides whether the keyboard offers a decimal point. Shared background and
 * form styling come from FormUtils in init, which every constructor runs before anything else.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class NumberField extends AppCompatEditText {
    private Context context;
    private NazrField field;

    public NumberField(Context context) {
        super(context);
        init(context);
    }

    public NumberField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    /**
     * Only this constructor binds a NazrField; the others leave field null and apply styling
     * alone. Styling runs first so the field properties are set on top of it.
     */
    public NumberField(Context context, NazrField field) {
        super(context);
        init(context);
        this.field = field;
        setFieldProperties(field);
    }

    private void init(Context context) {
        this.context = context;
        FormUtils.setRoundRectBack(this);
        FormUtils.setConfig(this);
        setLines(1);
    }

    private void setFieldProperties(NazrField field) {

        setHint(field.getName());

        /*Whole-number step: integer input only, else decimal input*/
        if (Math.ceil(field.getStep().doubleValue()) == field.getStep().doubleValue()) {//NOT FLOAT
            setRawInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }

    }


    //Set value of field
    private TextWatcher setValueTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            removeTextChangedListener(this);
            if (s == null || s.toString().equals(""))
                field.setValue(Long.toString(0));
            else
                field.setValue(DigitFormatter.normalize(s.toString().trim()).replaceAll("[^\\d.]", ""));

            addTextChangedListener(this);
        }
    };
}
