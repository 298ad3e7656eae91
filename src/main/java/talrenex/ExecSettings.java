package talrenex;

/**
 * Whether the server has switched off the execution storages (the combo transfer files among
 * them); the connection layer sets it.
 */
public final class ExecSettings {
    private static volatile boolean disabled;

    private ExecSettings() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }
}
