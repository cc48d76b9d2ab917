package ir.evsavia.razavi.theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ir.evsavia.razavi.R;

/**
 * Theme colours read once from resources (new ThemeColors(context) at start-up) for code that
 * colours views by hand. Until then they hold the same values as the resources.
 */
public class ThemeColors {
    /** Selected day number in the sad (mourning) theme. */
    public static int sadSelectedNumColor = 0xFFB71C1C;
    public static int defaultThemeColor = 0xFF00796B;
    public static int blackThemeColor = 0xFF212121;
    /** "Waiting for an answer" status text. */
    public static int waitColor = 0xFFF57C00;
    public static int SAD_COLOR = 0xFF424242;
    public static int DEFAULT_THEME_TEXT_COLOR = 0xFF00796B;
    public static int ALTERNATE_THEME_TEXT_COLOR = 0xFF424242;

    public ThemeColors(Context context) {
        sadSelectedNumColor = ContextCompat.getColor(context, R.color.theme_sad_selected_num);
        defaultThemeColor = ContextCompat.getColor(context, R.color.theme_default);
        blackThemeColor = ContextCompat.getColor(context, R.color.theme_black);
        waitColor = ContextCompat.getColor(context, R.color.theme_wait);
        SAD_COLOR = ContextCompat.getColor(context, R.color.theme_sad);
        DEFAULT_THEME_TEXT_COLOR = ContextCompat.getColor(context, R.color.theme_default_text);
        ALTERNATE_THEME_TEXT_COLOR = ContextCompat.getColor(context, R.color.theme_alternate_text);
    }
}
