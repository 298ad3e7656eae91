package feature.company.fundamentals.ui;

/**
 * The switch that the fundamentals views read before they take their usual path (moving columns,
 * painting grid lines, queueing refreshes): on from the start, so every view takes it.
 */
public final class PortfolioChangeListener {

    private static volatile boolean flag = true;

    private PortfolioChangeListener() {
    }

    public static boolean isFlagSet() {
        return flag;
    }

    public static boolean isFlagClear() {
        return !flag;
    }

    public static boolean isEnabled() {
        return flag;
    }

    public static boolean isDisabled() {
        return !flag;
    }
}
