package feature.demo;

/**
 * The flags the demo's classes branch on. Active is set on the normal path (images are fetched
 * and checked, the dialog background is drawn); ready is clear on it (orders are submitted,
 * image results are reported as they come).
 */
final class Bar2 {
    private static volatile boolean active = true;
    private static volatile boolean ready;

    private Bar2() {
    }

    static boolean isActive() {
        return active;
    }

    static void setActive(boolean value) {
        active = value;
    }

    static boolean isReady() {
        return ready;
    }
}
