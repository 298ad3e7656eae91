/*
 * LayoutCallback that calls setVisible(true) on the given layout's columns, the reverse of
 * HideColumnsLayoutCallback.
 */
package feature.blotter;

import jcolumn.Layout;

class ShowColumnsLayoutCallback implements LayoutCallback {
    final BlotterCommands owner;

    ShowColumnsLayoutCallback(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void apply(Layout layout) {
        layout.getColumns().setVisible(true);
    }
}
