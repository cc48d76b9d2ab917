/*
 * A non-focusable text view for a date form field, given the date-picker background and the shared
 * FormUtils padding and text styling.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class DateField extends AppCompatTextView {

    public DateField(Context context, NazrField field) {
        super(context);
        init();
        setFieldProperties(field);
    }

    private void init() {

        // The background is set before setConfig, which then applies the padding on top of it.
        FormUtils.setDateBack(this);

        FormUtils.setConfig(this);

        setFocusable(false);

    }
    private void setFieldProperties(NazrField field) {

    }

    public DateField(Context context) {
        super(context);
        init();
    }

    public DateField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
