package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Finds the tooltip of the part of a decorated cell under the mouse.
 */
class TooltipResolver {

    private final MouseEvent event;
    private final CellData model;
    private final Rectangle visible;

    TooltipResolver(MouseEvent event, CellData model, Rectangle visible) {
        this.event = event;
        this.model = model;
        this.visible = visible;
    }

    /** The tooltip of the component under the mouse, or null when it has none. */
    String getText() {
        if (event == null || model == null || (visible != null && !visible.contains(event.getPoint()))) {
            return null;
        }
        for (Component component : model.getComponents()) {
            if (!(component instanceof JComponent) || !component.isVisible()) {
                continue;
            }
            Point p = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), component);
            if (component.contains(p)) {
                return ((JComponent) component).getToolTipText();
            }
        }
        return null;
    }
}
