package scanner.sidecar;

import java.awt.event.MouseEvent;

import jcolumn.PopupUtils;

import veldaren.ToolTipHandler;

/**
 * Shows the text in a popup for the mouse event.
 */
final class LinkClickListener implements ToolTipHandler {
    final String label;

    LinkClickListener(String str) {
        label = str;
    }

    @Override
    public void onMouseEvent(MouseEvent evt) {
        // Shows the stored text as given on each routed mouse event, with the remaining popup
        // arguments empty, null or false.
        PopupUtils.showPopup(evt,
                this.label,
                "",
                null,
                null,
                false);
    }
}
