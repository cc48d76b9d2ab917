/*
 * A NumberPicker subclass that adds nothing of its own; its three constructors pass straight to
 * NumberPicker's, so it can be built in code or inflated from XML with attributes and a style
 * attribute.
 */
package ir.evsavia.razavi.view.components.datetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** NumberPicker used by the number picker bottom sheet (layout fragment_number_picker_bottom_sheet). */
public class MyNumberPicker extends NumberPicker {
    public MyNumberPicker(Context context) {
        super(context);
    }

    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
