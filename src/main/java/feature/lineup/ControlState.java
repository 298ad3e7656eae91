package feature.lineup;

/**
 * The flags the lineup's window guard branches on. The guard flag is non-zero on the normal path
 * (events are checked against the guarded frame, and a destroyed guard is not destroyed again);
 * the branch flag is zero on the normal path.
 */
final class ControlState {
    private static volatile int guard = 1;
    private static volatile int branch;

    private ControlState() {
    }

    static int guardFlag() {
        return guard;
    }

    static int branchFlag() {
        return branch;
    }
}
