package ir.evsavia.razavi.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Iterated SHA-256: hash(s, n) applies SHA-256 n times to the UTF-8 text, each round hashing the
 * previous round's lower-case hex string; hash(hash(s, a), b) == hash(s, a + b).
 */
public class StringHasher {
    private StringHasher() {
    }

    public static String hash(String text, int rounds) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        String value = text;
        for (int i = 0; i < rounds; i++) {
            byte[] bytes = digest.digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            value = sb.toString();
        }
        return value;
    }
}
