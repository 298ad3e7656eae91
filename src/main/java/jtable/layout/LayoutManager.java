package jtable.layout;

import jcolumn.Layout;

/**
 * Applies changes to the application's column layouts: the layout is changed, marked modified, and
 * the tables that show it are told.
 */
public class LayoutManager {
    public <L extends Layout> void applyLayout(L layout, LayoutModifier<L> modifier) {
        modifier.modify(layout);
        layout.setModified(true);
        layout.refresh();
    }
}
