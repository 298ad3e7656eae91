package trader.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Helpers for trees of components: opacity, fonts and layout of a whole panel at once.
 */
public final class SwingHelper {

    private SwingHelper() {
    }

    public static JPanel createBoxPanel(int axis) {
        return ComponentFactory.createBoxPanel(axis);
    }

    public static JPanel wrap(Component component) {
        return ComponentFactory.wrap(component);
    }

    /** Sets the opacity of the component and of every component inside it. */
    public static void setOpaque(Component component, boolean opaque) {
        if (component instanceof JComponent) {
            ((JComponent) component).setOpaque(opaque);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                setOpaque(child, opaque);
            }
        }
    }

    public static void setFontDeep(Font font, Component component) {
        ComponentFactory.applyFontRecursively(font, component);
    }

    /** Lays out the component and everything above it again. */
    public static void revalidateTree(Component component) {
        for (Component c = component; c != null; c = c.getParent()) {
            c.invalidate();
        }
        Component root = javax.swing.SwingUtilities.getRoot(component);
        (root != null ? root : component).validate();
        component.repaint();
    }
}
