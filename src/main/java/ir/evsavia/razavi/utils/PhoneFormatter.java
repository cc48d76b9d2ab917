package ir.evsavia.razavi.utils;

/**
 * Iranian mobile numbers: normal form 09xxxxxxxxx, display form "0912 345 67 89".
 */
public class PhoneFormatter {
    private PhoneFormatter() {
    }

    /** English digits only; +98 / 0098 / 98 / bare 9xxxxxxxxx become 09xxxxxxxxx. */
    public static String normalize(String phone) {
        if (phone == null) return null;
        String digits = DigitFormatter.normalizeDigits(phone).replaceAll("[^0-9]", "");
        if (digits.startsWith("0098")) digits = "0" + digits.substring(4);
        else if (digits.startsWith("98") && digits.length() == 12) digits = "0" + digits.substring(2);
        else if (digits.startsWith("9") && digits.length() == 10) digits = "0" + digits;
        return digits;
    }

    /** Display form of a mobile number; other numbers stay in their normal form. */
    public static String format(String phone) {
        String n = normalize(phone);
        if (n == null || n.length() != 11 || !n.startsWith("09")) return n;
        return n.substring(0, 4) + " " + n.substring(4, 7) + " " + n.substring(7, 9) + " " + n.substring(9);
    }

    public static String toDisplay(String phone) {
        return format(phone);
    }
}
