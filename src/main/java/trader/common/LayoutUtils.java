package trader.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Layout helpers of the order entry panels: boxes along an axis (a BoxLayout axis constant), the
 * gaps between labels and fields, and compact wrappers.
 */
public final class LayoutUtils {

    static final int GAP = 4;
    static final int LABEL_GAP = 2;
    static final int INDENT = 16;

    private LayoutUtils() {
    }

    /** A box of the children along the axis. */
    public static JPanel box(int axis, Component... children) {
        return ComponentFactory.createBox(axis, children);
    }

    /** A box of the children along the axis, each aligned as given across it. */
    public static JPanel alignedBox(int axis, float alignment, JComponent... children) {
        JPanel panel = ComponentFactory.createBox(axis);
        for (JComponent c : children) {
            if (axis == BoxLayout.PAGE_AXIS || axis == BoxLayout.Y_AXIS) {
                c.setAlignmentX(alignment);
            } else {
                c.setAlignmentY(alignment);
            }
            panel.add(c);
        }
        return panel;
    }

    public static JComponent gap() {
        return (JComponent) Box.createRigidArea(new Dimension(GAP, GAP));
    }

    /** The gap between a label and its field. */
    public static JComponent labelGap() {
        return (JComponent) Box.createHorizontalStrut(LABEL_GAP);
    }

    /** The indent of a row that belongs to the row above it. */
    public static JComponent indent() {
        return (JComponent) Box.createHorizontalStrut(INDENT);
    }

    public static JPanel wrap(Component component) {
        return ComponentFactory.wrap(component);
    }

    /** The component at its preferred size, without the space a wrapper would add. */
    public static JPanel wrapCompact(Component component) {
        JPanel panel = ComponentFactory.wrapAligned(component);
        panel.setMaximumSize(panel.getPreferredSize());
        return panel;
    }

    public static void applyFont(Font font, Component component) {
        ComponentFactory.applyFontRecursively(font, component);
    }

    /** Gives the component the given share of its preferred width. */
    public static void setWidthFactor(JComponent component, double factor) {
        Dimension d = component.getPreferredSize();
        Dimension size = new Dimension((int) Math.round(d.width * factor), d.height);
        component.setPreferredSize(size);
        component.setMaximumSize(size);
    }
}
