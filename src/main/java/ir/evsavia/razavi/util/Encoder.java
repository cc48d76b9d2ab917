package ir.evsavia.razavi.util;

import com.google.gson.JsonParser;

/**
 * The wire encoding of the tournament service's request bodies (ToStringClass.toString). The
 * bodies go out as "application/json", and ToStringClass falls back to the plain JSON when
 * encoding fails, so the encoding both sides agree on is the JSON text itself, UTF-8; encode and
 * decode check that the text is one JSON value and throw IllegalArgumentException otherwise.
 */
public class Encoder {
    private Encoder() {
    }

    public static String encode(String json) {
        return checked(json);
    }

    public static String decode(String body) {
        return checked(body);
    }

    private static String checked(String text) {
        if (text == null) {
            throw new IllegalArgumentException("no JSON text");
        }
        try {
            JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("not JSON: " + text, e);
        }
        return text;
    }
}
