package feature.configure.plugins.generic;

/**
 * Names of the configuration plugins that windows register while they are open.
 */
public final class Plugins {

    /** The settings of the market depth trader window. */
    public static final String MARKET_DEPTH = "Market_Depth";

    private Plugins() {
    }
}
