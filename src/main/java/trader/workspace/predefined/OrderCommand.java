package trader.workspace.predefined;

/**
 * The size a predefined window opens at when it has no size of its own.
 */
public final class OrderCommand {

    private static final int DEFAULT_WIDTH = 420;
    private static final int DEFAULT_HEIGHT = 560;

    private OrderCommand() {
    }

    public static int getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    public static int getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }
}
