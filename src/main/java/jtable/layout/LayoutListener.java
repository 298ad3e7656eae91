package jtable.layout;

import jcolumn.Layout;

/**
 * Hears a layout being found or changed.
 */
public interface LayoutListener {
    void onLayout(Layout layout);
}
