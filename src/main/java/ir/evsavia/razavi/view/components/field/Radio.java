/*
 * Radio group built from a NazrField's option list: a label TextView comes first, then one
 * RadioButton per option in list order. Checking a button writes that option's value into the
 * field, and the option matching the field's default starts checked with its value already stored.
 */
package ir.evsavia.razavi.view.components.field;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.evsavia.razavi.logic.webservices.models.NazrField;
import ir.evsavia.razavi.logic.webservices.models.NazrListOption;

public class Radio extends RadioGroup {
    private Context context;

    public Radio(Context context) {
        super(context);
        init(context);
    }

    public Radio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public Radio(Context context, NazrField field) {
        super(context);
        init(context);
        setFieldProperties(field);
    }

    private void init(Context context) {
        this.context = context;
        FormUtils.setMargin(this);
    }

    private void setFieldProperties(NazrField field) {
        /*Set horizontal or vertical layout*/
        if (field.getList().size() == 2 && (field.getList().get(0).getName().length() + field.getList().get(1).getName().length()) < 50)
            this.setOrientation(LinearLayout.HORIZONTAL);
        else
            this.setOrientation(LinearLayout.VERTICAL);

        /*Title*/
        TextView title = new TextView(context);
        title.setText(field.getName().concat(":"));

        FormUtils.setLabelConfig(title);

        // The label is the group's first child, so child positions run one ahead of option
        // indices.
        addView(title);

        /*Group*/
        for (int i = 0; i < field.getList().size(); i++) {
            final NazrListOption item = field.getList().get(i);
            RadioButton radioButton = new RadioButton(context);
            FormUtils.setJustTextColorAndSize(radioButton);
            // 4dp converted to pixels; at density 2.0 this is 8px on every side.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 4);
            radioButton.setPadding(padding, padding, padding, padding);
            radioButton.setText(item.getName());

            // In a horizontal row every option after the first gets a 10dp gap before it, using a
            // start margin where the platform supports it and a right margin before API 17.
            if (field.getList().indexOf(item) > 0 && getOrientation() == LinearLayout.HORIZONTAL) {
                int padding_in_dp = (int) (10 * getResources().getDisplayMetrics().density);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    layoutParams.setMarginStart(padding_in_dp);
                else
                    layoutParams.setMargins(0, 0, padding_in_dp, 0);
                radioButton.setLayoutParams(layoutParams);
            }
            radioButton.setChecked(field.getDefVal() != null && field.getDefVal().equals(item.getValue()));
            // The change listener below is attached after setChecked, so the default does not
            // trigger it; the value is stored here instead.
            if (field.getDefVal() != null && field.getDefVal().equals(item.getValue())) {
                field.setValue(item.getValue());
            }

            //Update field's value when this option gets checked
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked)
                    field.setValue(item.getValue());
            });
            // Ids equal option indices, and the id is set before addView because RadioGroup
            // records a checked child's id when the child is added.
            radioButton.setId(i);
            addView(radioButton);
        }
    }

    private OnChangeFieldListener onChangeFieldListener;

    public void setOnChangeFieldListener(final OnChangeFieldListener onChangeFieldListener) {
        this.onChangeFieldListener = onChangeFieldListener;
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.e("asd", Radio.this.getCheckedRadioButtonId() + "");
            }
        });
    }
}
