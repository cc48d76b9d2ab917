/*
 * Pins the exact output of the digit, phone and national-code helpers, the repeated SHA-256
 * hashing in StringHasher, and the conversion between seconds and milliseconds in TimeUtils. Each
 * case uses a fixed input and an expected value. Every helper is called statically and the tests
 * share no state.
 */
package ir.evsavia.razavi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.evsavia.razavi.util.StringHasher;
import ir.evsavia.razavi.util.TimeUtils;

/** Formatters and validators that registration, reservations, groups and the khadem login rely on. */
public class FormattersTest {

    @Test
    public void digits() {
        assertEquals("۱۲۳", DigitFormatter.format(123));
        assertEquals("ساعت ۰۹:۴۵", DigitFormatter.formatDigits("ساعت 09:45"));
        // The input mixes Persian and Arabic-Indic digit forms, and every digit must come out as
        // ASCII.
        assertEquals("1234567890", DigitFormatter.normalizeDigits("۱۲۳۴٥٦٧۸۹۰"));
        assertEquals("١٢", DigitFormatter.formatText("12"));
        // normalizeText removes the diacritic, replaces the Arabic letter forms with their Persian
        // forms, and turns the digits into ASCII.
        assertEquals("علی کریم 12", DigitFormatter.normalizeText("عَلي كريم ۱۲"));
    }

    @Test
    public void phoneNumbers() {
        // Across these three inputs, normalize strips spaces, dashes and the +98 prefix, converts
        // Persian digits, and restores the leading 0. Each input yields the same 11-digit number.
        assertEquals("09123456789", PhoneFormatter.normalize("+98 912 345 6789"));
        assertEquals("09123456789", PhoneFormatter.normalize("۰۹۱۲-۳۴۵-۶۷۸۹"));
        assertEquals("09123456789", PhoneFormatter.normalize("9123456789"));
        // format also accepts the 0098 prefix and groups a mobile number as 4, 3, 2 and 2 digits.
        // That makes 11 digits plus 3 spaces, the 14 characters checked next.
        assertEquals("0912 345 67 89", PhoneFormatter.format("00989123456789"));
        assertEquals(14, PhoneFormatter.format("09123456789").length()); // NewVicariousPilgrimage's check
        // A landline number only loses its dash; it is not grouped.
        assertEquals("0511234567", PhoneFormatter.format("051-1234567"));
    }

    @Test
    public void nationalCode() {
        // isValid accepts Persian digits. It refuses a changed last (check) digit, a code made of
        // one repeated digit, and a nine-digit code.
        assertTrue(NationalCodeValidator.isValid("0084575948"));
        assertTrue(NationalCodeValidator.isValid("۰۰۸۴۵۷۵۹۴۸"));
        assertTrue(NationalCodeValidator.isValid("0012345679"));
        assertFalse(NationalCodeValidator.isValid("0084575947"));
        assertFalse(NationalCodeValidator.isValid("1111111111"));
        assertFalse(NationalCodeValidator.isValid("008457594"));
    }

    @Test
    public void hashingRounds() throws Exception {
        // The expected value is the standard SHA-256 of "abc" in lowercase hex, so one round is a
        // plain hash.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", StringHasher.hash("abc", 1));
        // Five rounds followed by ten more on that output equal fifteen, which shows each round
        // rehashes the previous round's text.
        assertEquals(StringHasher.hash("1234", 15), StringHasher.hash(StringHasher.hash("1234", 5), 10));
        assertNotEquals(StringHasher.hash("1234", 10), StringHasher.hash("1234", 15));
    }

    @Test
    public void serverTimes() {
        // convertTime picks the direction by magnitude: a seconds value is multiplied by 1000 and
        // a milliseconds value is divided by 1000. toServerTime drops the 123 leftover
        // milliseconds.
        assertEquals(1700000000000L, TimeUtils.convertTime(1700000000L));
        assertEquals(1700000000L, TimeUtils.convertTime(1700000000000L));
        assertEquals(1700000000L, TimeUtils.toServerTime(1700000000123L));
    }
}
