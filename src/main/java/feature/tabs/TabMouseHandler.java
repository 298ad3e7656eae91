/*
 * Relays press, release and drag events to the mouse listener of the owner's toolbar. When the
 * owner is scrollable, the event point is converted into the scroll component's view, and if both
 * coordinates are positive the event is left alone. Otherwise the event is converted to the
 * owner's coordinates, rebuilt and dispatched to the listener method matching its ID. Nothing is
 * dispatched when there is no toolbar panel or no listener.
 */
package feature.tabs;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import veldaren.plaf.ToolbarMouseListener;
import veldaren.plaf.ToolbarPanel;

/**
 * Forwards mouse events, converted to the owner's coordinates, to the mouse listener of the toolbar.
 */
class TabMouseHandler extends MouseAdapter {

    final QuoteTable2 owner;

    TabMouseHandler(QuoteTable2 owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        forwardEvent(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        forwardEvent(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        forwardEvent(e);
    }

    /**
     * Forwards given event to the toolbar mouse listener, unless scrolling is on and the event
     * lies inside the scroll view.
     *
     * @param e event.
     */
    public void forwardEvent(MouseEvent e) {
        boolean scrollTable = QuoteTable2.isScrollable(owner);
        if (scrollTable) {
            // A point whose x or y is 0 or less in view coordinates counts as outside the view, so
            // an event at (0, 15) is still relayed.
            Point p = SwingUtilities.convertPoint(QuoteTable2.getScrollComponent(owner), e.getPoint(), QuoteTable2.getScrollComponent(owner).getView());
            if (p.x > 0) {
                if (p.y > 0) {
                    scrollTable = true;
                } else {
                    scrollTable = false;
                }
            } else {
                scrollTable = false;
            }
        }

        if (!scrollTable) {
            MouseEvent converted = SwingUtilities.convertMouseEvent(e.getComponent(), e, owner);
            ToolbarPanel toolbarPanel = QuoteTable2.getToolbarPanel(owner);
            if (toolbarPanel == null) {
                return;
            }

            // The rebuilt event ORs the old and extended modifier masks together and keeps the
            // button of the original event.
            MouseEvent em = new MouseEvent(converted.getComponent(), converted.getID(), converted.getWhen(), converted.getModifiers() | converted.getModifiersEx(), converted.getX(), converted.getY(), converted.getXOnScreen(), converted.getYOnScreen(), converted.getClickCount(), converted.isPopupTrigger(), e.getButton());
            int id = em.getID();
            ToolbarMouseListener l = toolbarPanel.getToolbar().getMouseListener();
            if (l != null) {
                // Any other ID is dropped; mouseMoved is reached only when forwardEvent is called
                // directly, since this class does not override it.
                if (id == MouseEvent.MOUSE_MOVED) {
                    l.mouseMoved(em);
                    return;
                }
                if (id == MouseEvent.MOUSE_DRAGGED) {
                    l.mouseDragged(em);
                    return;
                }
                if (id == MouseEvent.MOUSE_PRESSED) {
                    l.mousePressed(em);
                    return;
                }
                if (id == MouseEvent.MOUSE_RELEASED) {
                    l.mouseReleased(em);
                }
            }
        }
    }
}
