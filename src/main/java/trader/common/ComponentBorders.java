package trader.common;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Borders that carry a component beside their title, such as a note on the fees of a panel.
 */
public final class ComponentBorders {

    private ComponentBorders() {
    }

    /** A titled border with the component drawn at the right end of its title line. */
    public static Border create(String title, Component component) {
        return new ComponentTitledBorder(title, component);
    }

    static final class ComponentTitledBorder extends TitledBorder {

        private final Component component;

        ComponentTitledBorder(String title, Component component) {
            super(BorderFactory.createEtchedBorder(), title);
            this.component = component;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            super.paintBorder(c, g, x, y, width, height);
            java.awt.Dimension d = component.getPreferredSize();
            Insets insets = getBorderInsets(c);
            component.setSize(d);
            Graphics cg = g.create(x + width - d.width - insets.right, y, d.width, d.height);
            component.paint(cg);
            cg.dispose();
        }
    }
}
