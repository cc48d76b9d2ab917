/*
 * A non-focusable text view styled as a spinner. It shows the name of the list option whose value
 * equals the field's default value.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ir.evsavia.razavi.logic.webservices.models.NazrField;
import ir.evsavia.razavi.logic.webservices.models.NazrListOption;

import java.util.List;

public class DropDown extends AppCompatTextView {
    private OnChangeFieldListener onChangeFieldListener;
    private Context context;

    public DropDown(Context context, NazrField field) {
        super(context);
        init(context);
        setFieldProperties(field);
    }

    private void init(Context context) {
        this.context = context;

        FormUtils.setDropDownBack(this);

        FormUtils.setConfig(this);

        setFocusable(false);

        // Turned off for touch mode as well as for ordinary focus.
        setFocusableInTouchMode(false);
    }

    /**
     * Returns the name of the first option whose value equals defVal, else the first option's
     * name. For options a→"A" and b→"B", a default of "b" gives "B" and "c" gives "A". An empty
     * list throws IndexOutOfBoundsException.
     */
    private String searchList(List<NazrListOption> list, String defVal) {
        for (NazrListOption option : list) {
            if (option.getValue().equals(defVal)) {
                return  option.getName();
            }
        }
        return list.get(0).getName();
    }

    private void setFieldProperties(NazrField field) {
        setText(searchList(field.getList(), field.getDefVal()));
    }

    public void setOnChangeFieldListener(OnChangeFieldListener onChangeFieldListener) {
        this.onChangeFieldListener = onChangeFieldListener;
    }

    public DropDown(Context context) {
        super(context);
        init(context);
    }

    public DropDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
