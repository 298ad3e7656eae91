package elrelin;

/**
 * Marks the package constructor of {@link TagValue} that {@link TagSettings} calls; no instance
 * is made.
 */
final class TagAccessMarker {
    private TagAccessMarker() {
    }
}
