package ir.evsavia.razavi.view.components.field;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import ir.evsavia.razavi.R;

/**
 * Static styling helpers for the form field views: 8 dp padding, text colour, size and font from
 * app resources, background drawables, and margins. setMargin applies nothing, so setConfig in
 * effect only pads the view and styles its text.
 */
public class FormUtils {

    private static final int TEXT_SIZE = 14;
    private static final int PADDING = 8;
    private static final int MARGIN_TOP = 16;

    /**
     * The view must be a TextView, because setJustTextColorAndSize casts it.
     */
    public static void setConfig(View view) {
        setJustPadding(view);

        setJustTextColorAndSize(view);

        FormUtils.setMargin(view);
    }

    public static void setDateBack(View view) {
        view.setBackground(view.getResources().getDrawable(R.drawable.date_picker_background));
    }

    public static void setDropDownBack(View view) {
        view.setBackground(view.getResources().getDrawable(R.drawable.spinner_background));
    }

    public static void setJustPadding(View view) {
        // Converts dp to pixels and truncates. For example 8 dp at density 2.75 gives 22 px.
        int padding_in_px = (int) (PADDING * view.getResources().getDisplayMetrics().density);

        view.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
    }

    public static void setJustTextColorAndSize(View view) {
        TextView textView = (TextView) view;
        textView.setTextColor(view.getResources().getColor(R.color.textColorPrimary));
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        // A new Typeface is loaded from the assets on every call.
        textView.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSans(FaNum).ttf"));
    }

    /**
     * Gives the same colour, size, font and padding as setJustTextColorAndSize plus
     * setJustPadding, but for a label.
     */
    public static void setLabelConfig(TextView view) {
        view.setTextColor(view.getResources().getColor(R.color.textColorPrimary));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "fonts/IRANSans(FaNum).ttf"));
        int padding_in_px = (int) (PADDING * view.getResources().getDisplayMetrics().density);

        view.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
    }

    public static void setMargin(View view) {
        // No margin is applied.
    }

    /**
     * Replaces any existing layout params with full-width, wrap-height params that carry only a
     * top margin. For example 4 dp at density 2 gives 8 px.
     */
    public static void setMarginValue(View view, int margin) {
        int margin_in_px = (int) (margin * view.getResources().getDisplayMetrics().density);

        ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, margin_in_px,0 ,0);
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setRoundRectBack(View view) {
        view.setBackground(view.getResources().getDrawable(R.drawable.edit_text_background));
    }

}
