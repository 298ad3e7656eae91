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

    /** Tells the tables of every layout of the application to show it as it stands. */
    public void refresh() {
        jclient.ClientApp.getInstance().getLayouts().refreshAll();
    }
}
