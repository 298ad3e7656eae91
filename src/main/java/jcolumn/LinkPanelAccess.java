package jcolumn;

/**
 * Marks the package-private constructor of LinkPanel; it carries nothing.
 */
final class LinkPanelAccess {

    private LinkPanelAccess() {
    }
}
