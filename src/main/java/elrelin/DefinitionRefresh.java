package elrelin;

/**
 * Refreshes the cells of a bond's definition; until the definition arrives the cells show its
 * label.
 */
public final class DefinitionRefresh {
    /** The text a definition cell shows while its value is being fetched. */
    public static final String label = "Refreshing...";

    private DefinitionRefresh() {
    }
}
