package qmor;

/**
 * Marks the constructor of {@link TableCellOverlay} that {@link CollectionUtils} calls, so that it
 * is not taken for the private one.
 */
final class OverlayConstructorMarker {
    private OverlayConstructorMarker() {
    }
}
