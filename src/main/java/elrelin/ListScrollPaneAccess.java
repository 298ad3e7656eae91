package elrelin;

/**
 * Marks the package constructor of {@link SecDefListScrollPane}; no instance is made.
 */
final class ListScrollPaneAccess {
    private ListScrollPaneAccess() {
    }
}
