package torlerel;

/**
 * Where the quotes of an index come from: calculated from its components, sent natively by the
 * exchange, either, or not yet known.
 */
public enum IndexCapability {
    UNKNOWN,
    CALCULATED,
    NATIVE,
    CALCULATED_AND_NATIVE;

    public boolean hasNative() {
        return this == NATIVE || this == CALCULATED_AND_NATIVE;
    }

    public boolean hasCalculated() {
        return this == CALCULATED || this == CALCULATED_AND_NATIVE;
    }
}
