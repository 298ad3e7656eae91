package feature.combo.position;

/**
 * How a position in a combo is valued: on its own (NONE), or with the combo's legs backed out of
 * the single positions (BACKOUT).
 */
public enum ComboPositionAggregation {
    NONE,
    BACKOUT;

    /** The shared state the combo position code checks before each step; set when the class loads. */
    private static int s_state = 7;

    static void setState(int state) {
        s_state = state;
    }

    /**
     * @return the state: nonzero while it is set, the normal paths of the combo position tasks
     */
    public static int modeState() {
        return s_state;
    }

    /**
     * @return 0 while the state is set, the normal paths of the combo position tasks
     */
    public static int flagState() {
        return s_state == 0 ? 13 : 0;
    }
}
