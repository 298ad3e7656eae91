package pelbetec.selection;

/**
 * The selection provider of a window made of several parts: the parts are added to it, and it
 * gives the selection of the part the user worked in last. release() lets the parts go.
 */
public interface SelectionHandler extends SelectionProvider {

    /** Adds a part whose selection the window gives: a selection provider, or a component the focus tells of. */
    void add(Object part);

    void release();
}
