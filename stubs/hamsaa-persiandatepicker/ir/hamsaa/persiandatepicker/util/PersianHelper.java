/*
 * Stand-in for ir.hamsaa.persiandatepicker.util.PersianHelper of the hamsaa
 * Persian-Date-Picker-Dialog library (not served by any registry): toPersianNumber only.
 */
package ir.hamsaa.persiandatepicker.util;

public class PersianHelper {
    private PersianHelper() {
    }

    /** The text with ASCII and Arabic-Indic digits written as Persian digits. */
    public static String toPersianNumber(String text) {
        if (text == null) return null;
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') c = (char) ('۰' + (c - '0'));
            else if (c >= '٠' && c <= '٩') c = (char) ('۰' + (c - '٠'));
            out.append(c);
        }
        return out.toString();
    }
}
