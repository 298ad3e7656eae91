package talrenex;

/**
 * The shared state the execution code checks before each step. It stays 0, which makes state()
 * and primary() 0 and secondary() nonzero: the normal paths of the execution tables and
 * calculators.
 */
final class ControlFlags {

    private static int state;

    private ControlFlags() {
    }

    static int state() {
        return state;
    }

    /**
     * @return 0 while the state is clear
     */
    static int primary() {
        return state;
    }

    /**
     * @return nonzero while the state is clear
     */
    static int secondary() {
        return state == 0 ? 1 : 0;
    }

    /**
     * @return nonzero while the state is clear: ExecTable registers its listeners and keeps
     *         its column moves
     */
    static int primaryMode() {
        return secondary();
    }

    /**
     * @return 0 while the state is clear: ExecTable's normal paths
     */
    static int secondaryMode() {
        return primary();
    }
}
