package qmor.orderui;

/**
 * Marks the constructor of {@link MouseForwarder} that the panel uses.
 */
final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
