package pelbetec;

/**
 * The stop order attached automatically to an order: none, a stop, a trailing stop, or the stop
 * leg of a bracket. Settings store the ordinal, so the order of the constants is fixed.
 */
public enum AutoStop {
    NONE,
    AUTO_STOP_STOP,
    AUTO_TRAILING_STOP,
    BRACKET_STOP;

    /** The constant of a stored ordinal; NONE for one that is out of range. */
    public static AutoStop valueOf(int ordinal) {
        AutoStop[] values = values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NONE;
    }
}
