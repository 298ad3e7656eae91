package feature.tape.columns;

/**
 * The shared state the tape columns check before each step; set when the class loads.
 */
final class Bar2 {

    private static boolean active = true;

    private Bar2() {
    }

    static void setActive(boolean value) {
        active = value;
    }

    /**
     * @return true while the state is set: the normal paths of the columns
     */
    static boolean isActive() {
        return active;
    }

    /**
     * @return false while the state is set
     */
    static boolean isInactive() {
        return !active;
    }
}
