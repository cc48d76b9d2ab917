/*
 * A TextInputLayout whose constructors restyle the character counter right after the parent is
 * built. The counter gets a font from assets, the accent color, full width and a text size read
 * from a dimension resource.
 */
package ir.evsavia.razavi.view.components;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;

public class MyTextInputLayout extends TextInputLayout {

    public MyTextInputLayout(Context context) {
        super(context);
        setCounterStyle();
    }

    private void setCounterStyle() {
        // Runs only when the counter is already enabled at construction, for example from XML
        // attributes; enabling it later leaves the default style.
        if (isCounterEnabled()) {
            TextView counter = findViewById(R.id.textinput_counter);
            counter.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/IRANSans(FaNum).ttf"));
            counter.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            counter.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // getDimension returns pixels, while setTextSize takes sp by default, hence the
            // conversion before applying it.
            int width = (int) getResources().getDimension(R.dimen.text_size_text_input_layout_counter);
            counter.setTextSize(ImageLoader.pxToSp(getContext(), width));
        }
    }

    public MyTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCounterStyle();
    }

    public MyTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCounterStyle();
    }
}
