package elrelin;

/**
 * Marks the package constructor of {@link SecDefScrollPanel}; no instance is made.
 */
final class ScrollPanelAccess {
    private ScrollPanelAccess() {
    }
}
