package jcolumn;

/**
 * Marks the package-private constructors of the column renderers that renderers of this package
 * call on their superclass; it carries nothing.
 */
final class RendererKey {

    private RendererKey() {
    }
}
