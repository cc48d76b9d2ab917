package ir.evsavia.razavi.utils;

/**
 * Persian/English digit conversion and text normalisation.
 */
public class DigitFormatter {
    private static final char[] PERSIAN = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
    private static final char[] ARABIC = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};

    private DigitFormatter() {
    }

    private static String replaceDigits(String text, char[] digits) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '0' && c <= '9' ? digits[c - '0'] : c);
        }
        return sb.toString();
    }

    /** The value's text with Persian digits. */
    public static String format(Object value) {
        return value == null ? null : replaceDigits(String.valueOf(value), PERSIAN);
    }

    public static String formatDigits(String text) {
        return replaceDigits(text, PERSIAN);
    }

    public static String formatNumber(int number) {
        return replaceDigits(String.valueOf(number), PERSIAN);
    }

    public static String formatNumber(String number) {
        return replaceDigits(number, PERSIAN);
    }

    /** Arabic text (prayers, Quran): digits as Arabic-Indic digits. */
    public static String formatText(String text) {
        return replaceDigits(text, ARABIC);
    }

    /** A civil date string "yyyy-MM-dd" (any digit set) with English digits, as meals store it. */
    public static String formatCivilDate(String date) {
        return normalizeDigits(date);
    }

    /** Persian and Arabic-Indic digits to English digits. */
    public static String normalizeDigits(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '۰' && c <= '۹') c = (char) ('0' + (c - '۰'));
            else if (c >= '٠' && c <= '٩') c = (char) ('0' + (c - '٠'));
            sb.append(c);
        }
        return sb.toString();
    }

    public static String normalize(String text) {
        return normalizeDigits(text);
    }

    public static String toEnglishDigits(String text) {
        return normalizeDigits(text);
    }

    /**
     * Text for searching: Arabic letter forms to Persian ones (ي ى ك ة أ إ آ ؤ), diacritics,
     * tatweel and zero-width joiners removed, digits in English.
     */
    public static String normalizeText(String text) {
        if (text == null) return null;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= '\u064B' && c <= '\u065F') || c == '\u0670' || c == '\u0640' || c == '\u200C' || c == '\u200D') {
                continue;
            }
            switch (c) {
                case 'ي':
                case 'ى':
                    c = 'ی';
                    break;
                case 'ك':
                    c = 'ک';
                    break;
                case 'ة':
                    c = 'ه';
                    break;
                case 'أ':
                case 'إ':
                case 'آ':
                    c = 'ا';
                    break;
                case 'ؤ':
                    c = 'و';
                    break;
                default:
                    break;
            }
            sb.append(c);
        }
        return normalizeDigits(sb.toString()).trim();
    }

    /** The character and its code point, e.g. "ی U+06CC". */
    public static String describeChar(char c) {
        return c + " U+" + String.format("%04X", (int) c);
    }
}
