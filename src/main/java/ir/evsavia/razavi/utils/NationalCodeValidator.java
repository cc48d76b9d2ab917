/*
 * Checks a code after trimming it and converting Persian or Arabic-Indic digits.
 */
package ir.evsavia.razavi.utils;

/**
 * Iranian national code (code melli): 10 digits, the last a mod-11 check digit.
 */
public class NationalCodeValidator {
    private NationalCodeValidator() {
    }

    public static boolean isValid(String code) {
        if (code == null) return false;
        String c = DigitFormatter.normalizeDigits(code.trim());
        // Ten identical digits are rejected even when their checksum would pass.
        if (!c.matches("\\d{10}") || c.matches("(\\d)\\1{9}")) return false;
        int sum = 0;
        for (int i = 0; i < 9; i++) {
            sum += (c.charAt(i) - '0') * (10 - i);
        }
        int r = sum % 11;
        int check = c.charAt(9) - '0';
        // Digits are weighted 10 down to 2; a remainder below 2 is itself the check digit,
        // otherwise it is 11 minus the remainder.
        return r < 2 ? check == r : check == 11 - r;
    }
}
