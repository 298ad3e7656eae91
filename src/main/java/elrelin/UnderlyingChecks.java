package elrelin;

/**
 * Checks on the underlying of a derivative.
 */
public final class UnderlyingChecks {
    private UnderlyingChecks() {
    }

    /** An underlying is eligible when the derivative names one. */
    public static boolean isEligible(String underlying) {
        return underlying != null && !underlying.trim().isEmpty();
    }
}
