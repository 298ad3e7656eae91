/*
 * Forwards table mouse events to the owning frame. A release with a click count of two or more
 * calls its double-click handler, and a press or release that is the popup trigger opens its popup
 * menu at the event point.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Invoked when the mouse button is pressed and released
 */
class TableMouseListener extends MouseAdapter {
    final ExecFrame owner;

    TableMouseListener(ExecFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.getClickCount() >= 2) {
            owner.onDoubleClick(event);
        }
        // The popup trigger is checked on both press and release because platforms differ in which
        // event carries it.
        showPopupIfTrigger(event);
    }

    @Override
    public void mousePressed(MouseEvent event) {
        showPopupIfTrigger(event);
    }

    private void showPopupIfTrigger(MouseEvent event) {
        if (event.isPopupTrigger()) {
            owner.showPopupMenu(event.getPoint());
        }
    }
}
