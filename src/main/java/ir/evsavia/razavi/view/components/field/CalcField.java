/*
 * A non-focusable text view for a form field, given the rounded-rectangle background and the
 * shared padding and text styling from FormUtils. The NazrField constructor keeps the field, and a
 * change listener can be stored for later use.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class CalcField extends AppCompatTextView {
    private NazrField field;
    private OnChangeFieldListener onChangeFieldListener;

    private Context context;

    public CalcField(Context context, NazrField field) {
        super(context);
        init(context);
        // The field is stored after init, which does not use it.
        this.field = field;
        setFieldProperties(field);
    }

    private void init(Context context) {
        this.context = context;

        FormUtils.setRoundRectBack(this);

        FormUtils.setConfig(this);

        // Turning focus off keeps taps from moving keyboard focus into this view.
        setFocusable(false);

    }

    private void setFieldProperties(NazrField field) {

    }

    public void setOnChangeFieldListener(OnChangeFieldListener onChangeFieldListener) {
        this.onChangeFieldListener = onChangeFieldListener;
    }

    public CalcField(Context context) {
        super(context);
        init(context);
    }

    public CalcField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalcField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


}
