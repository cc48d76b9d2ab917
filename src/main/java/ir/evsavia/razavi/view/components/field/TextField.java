/*
 * Single-line counterpart of the text area: a NazrField-bound input whose trimmed text is copied
 * into the field on every change. The field constructor applies FormUtils styling, the name as
 * hint, the default text and an optional length cap, in that order.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class TextField extends AppCompatEditText {

    private Context context;

    private NazrField field;

    public TextField(Context context) {
        super(context);
        init(context);
    }

    public TextField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public TextField(Context context, NazrField field) {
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

        //Update field's value when changed
        addTextChangedListener(setValueTextWatcher);
        //Set default text of field
        if (field.getDefVal() != null)
            setText(field.getDefVal());

        //Init field value
        field.setValue(getText() == null ? "" : getText().toString().trim());

        //Set Max Length
        if (field.getMaxLength() > 0) {
            InputFilter[] filterArray = {new InputFilter.LengthFilter(field.getMaxLength())};
            setFilters(filterArray);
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
            // Surrounding whitespace is dropped, so "  abc" is stored as "abc"; only the field
            // constructor adds this watcher, so field is set whenever it runs.
            if (s == null)
                field.setValue("");
            else
                field.setValue(s.toString().trim());
        }
    };
}
