package feature.tape.ui;

/**
 * The shared state the tape's navigation controls check before each step; null selects the
 * normal paths.
 */
final class Flags {

    private static String flag;

    private Flags() {
    }

    static void setFlag(String value) {
        flag = value;
    }

    static String getFlag() {
        return flag;
    }
}
