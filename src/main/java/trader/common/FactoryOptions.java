package trader.common;

/**
 * The options of a window factory: how many windows it may keep open at once.
 */
public class FactoryOptions {

    private final int maxWindows;

    public FactoryOptions(int maxWindows) {
        this.maxWindows = maxWindows;
    }

    public int getMaxWindows() {
        return maxWindows;
    }
}
