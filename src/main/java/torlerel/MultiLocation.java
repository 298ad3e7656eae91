package torlerel;

/**
 * Whether market data may be taken from several locations at once; on when the program starts
 * with -Dtorlerel.multiLocation=true.
 */
public final class MultiLocation {
    private MultiLocation() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean("torlerel.multiLocation");
    }
}
