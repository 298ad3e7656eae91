package feature.fx.cell;

/**
 * Tells apart the package constructor that callers use from the private one; always passed null.
 */
final class AccessMarkerC {

    private AccessMarkerC() {
    }
}
