/*
 * Holds one process-wide strict flag, with isLenient as its negation. The flag starts false, so
 * isLenient is true at class load and the static block turns strict on.
 */
package cybezo.data;

public abstract class ExecutionFlag implements LiquidHoursListener {

    private static boolean strict;

    static {
        if (isLenient()) {
            setStrict(true);
        }
    }

    public static void setStrict(boolean strict) {
        ExecutionFlag.strict = strict;
    }

    public static boolean isStrict() {
        return strict;
    }

    public static boolean isLenient() {
        if (!isStrict()) {
            return true;
        }
        return false;
    }
}
