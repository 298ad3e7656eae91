/*
 * Global AWT listener that disposes the popup when the mouse is pressed outside it. Presses inside
 * its on-screen bounds, or made while it is not showing, are ignored. While a FyiDetailPanel is
 * current, presses in PopupUtil's excluded area are also ignored.
 */
package feature.fyi;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class OutsideClickListener implements AWTEventListener {
    final FyiPopup owner;

    OutsideClickListener(FyiPopup fyiPopup) {
        this.owner = fyiPopup;
    }

    @Override // java.awt.event.AWTEventListener
    public void eventDispatched(AWTEvent event) {
        // only mouse presses are handled
        if (event.getID() != MouseEvent.MOUSE_PRESSED) {
            return;
        }
        MouseEvent me = (MouseEvent) event;
        if (this.owner.isShowing()) {
            // Both rectangle and point are in screen coordinates. A popup at (100, 100) sized
            // 300x200 keeps a press at (250, 150) but is disposed by one at (450, 150).
            Rectangle bounds = new Rectangle(this.owner.getLocationOnScreen(), this.owner.getSize());
            Point point = me.getLocationOnScreen();
            boolean contains = bounds.contains(point);
            if (contains) {
                return;
            }
            contains = this.owner.getNavigator().getCurrent() instanceof FyiDetailPanel;
            if (contains) {
                if (PopupUtil.isInExcludedArea(point)) {
                    return;
                }
                this.owner.dispose();
                return;
            }
            this.owner.dispose();
        }
    }
}
