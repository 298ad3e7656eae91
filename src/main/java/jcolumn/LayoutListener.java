package jcolumn;

/**
 * Hears layouts added to a layout list.
 */
public interface LayoutListener {

    void layoutAdded(Layout layout);
}
