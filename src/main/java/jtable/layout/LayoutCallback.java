package jtable.layout;

import jcolumn.Layout;

/**
 * Hears a layout that was asked for once it is ready.
 */
public interface LayoutCallback {
    void onLayout(Layout layout);
}
