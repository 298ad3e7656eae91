package feature.calendars.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import veldaren.sidecar.SidecarPlacement;

/**
 * Placement that anchors a calendar popup at a point of a component, such as where a table cell
 * was clicked.
 */
public class PointPlacement extends SidecarPlacement {

    private final Component component;
    private final Point point;

    public PointPlacement(Window parentWindow, Component component, Point point) {
        super(parentWindow);
        this.component = component;
        this.point = point;
    }

    /** The point on the screen; the parent window's bounds while the component is not showing. */
    @Override
    public Rectangle computeAnchorBounds() {
        if (component == null || point == null || !component.isShowing()) {
            return super.computeAnchorBounds();
        }
        final Point p = new Point(point);
        SwingUtilities.convertPointToScreen(p, component);
        return new Rectangle(p.x, p.y, 0, 0);
    }
}
