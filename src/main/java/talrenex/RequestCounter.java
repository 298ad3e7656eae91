package talrenex;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the fill up requests: each new request takes the next number, and only the newest one
 * is sent (see MissedFillUpSender).
 */
final class RequestCounter {
    private final AtomicInteger counter = new AtomicInteger();

    static AtomicInteger counter(RequestCounter requests) {
        return requests.counter;
    }
}
