package feature.configure.plugins.generic;

/**
 * Names of the generic configuration pages that are opened directly from outside the settings
 * tree.
 */
public final class GenericConfigPanels {

    /** The page of the news sources and their link patterns. */
    public static final String NEWS = "News";

    private GenericConfigPanels() {
    }
}
