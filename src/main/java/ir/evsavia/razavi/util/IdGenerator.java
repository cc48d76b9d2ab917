package ir.evsavia.razavi.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide unique ids (uploads, job ids): a counter seeded from the clock.
 */
public class IdGenerator {
    private static IdGenerator instance;
    private final AtomicInteger counter = new AtomicInteger((int) (System.currentTimeMillis() / 1000L));

    private IdGenerator() {
    }

    public static synchronized IdGenerator getInstance() {
        if (instance == null) instance = new IdGenerator();
        return instance;
    }

    public Integer nextId() {
        return counter.incrementAndGet();
    }
}
