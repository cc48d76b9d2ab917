/*
 * A vertical container that wraps one input view and, for most field types, puts a "name:" label
 * above it. With a label, the input is child 1. Field types 1 and 2 get no label, so their input
 * is child 0. getText and setText act on child 1, so they only reach the input of labelled fields.
 * setCheck acts on child 0 for check-type fields.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavia.razavi.logic.webservices.models.FieldType;
import ir.evsavia.razavi.logic.webservices.models.NazrField;

public class FieldView extends LinearLayout {
    private NazrField field;

    private Context context;

    public FieldView(Context context, NazrField field, View view) {
        super(context);
        this.context = context;
        this.field = field;
        setOrientation(VERTICAL);

        FormUtils.setMargin(this);

        // The label has to be added before the input so the input ends up at index 1.
        if (field.getType() != 1 && field.getType() != 2) {
            addLabel(field.getName());
        }

        addView(view);
    }

    private void addLabel(String label) {
        TextView textView = new TextView(context);
        textView.setText(label + ":");

        FormUtils.setLabelConfig(textView);

        addView(textView);
    }

    public NazrField getField() {
        return field;
    }

    public String getText() {
        // Returns "" when there are fewer than two children or the text is null. Otherwise child 1
        // must be a TextView subclass, or the cast throws.
        if (getChildCount() > 1 && ((TextView) getChildAt(1)).getText() != null) {
            return ((TextView) getChildAt(1)).getText().toString().trim();
        }

        return "";
    }

    public void setCheck(boolean state) {
        // The type number is used as an index into FieldType.values(); a number outside that range
        // throws ArrayIndexOutOfBoundsException.
        if (FieldType.values()[field.getType()] == FieldType.CHECK && getChildCount() > 0) {
            ((CheckBox) getChildAt(0)).setChecked(state);
        }
    }

    public void setText(String text) {
        // Logs the type and the child count on every call.
        Log.e("ert", field.getType() + " getChildCount: " + getChildCount());

        if (getChildCount() > 1) {
            ((TextView) getChildAt(1)).setText(text);
        }
    }

    public FieldView(Context context) {
        super(context);
    }

    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
