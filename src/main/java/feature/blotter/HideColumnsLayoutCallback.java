/*
 * LayoutCallback that calls setVisible(false) on the given layout's columns;
 * ShowColumnsLayoutCallback makes the same call with true.
 */
package feature.blotter;

import jcolumn.Layout;

class HideColumnsLayoutCallback implements LayoutCallback {
    final BlotterCommands owner;

    HideColumnsLayoutCallback(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void apply(Layout layout) {
        layout.getColumns().setVisible(false);
    }
}
