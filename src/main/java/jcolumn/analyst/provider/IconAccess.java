package jcolumn.analyst.provider;

/**
 * Marks the package-private constructors of the rating classes; it carries nothing.
 */
final class IconAccess {

    private IconAccess() {
    }
}
