package ir.evsavia.razavi.util;

/**
 * The server keeps group times in epoch seconds, the app in epoch milliseconds.
 */
public class TimeUtils {
    /** Values below this are epoch seconds (until the year 5138), above it milliseconds. */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    private TimeUtils() {
    }

    /** Seconds to milliseconds or milliseconds to seconds, told apart by magnitude. */
    public static long convertTime(long time) {
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time / 1000L;
    }

    public static long toServerTime(long millis) {
        return millis / 1000L;
    }
}
