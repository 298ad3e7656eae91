package feature.fyi;

/**
 * Something that can redraw its content.
 */
interface Refreshable {
    void refresh();
}
