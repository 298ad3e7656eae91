package feature.fx.cell;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays a cell's parts out top to bottom: each part at its preferred height and the full width,
 * the last part taking the height that is left.
 */
class CellLayout implements LayoutManager {

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            width = Math.max(width, d.width);
            height += d.height;
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int bottom = parent.getHeight() - insets.bottom;
        int y = insets.top;
        Component[] parts = parent.getComponents();
        for (int i = 0; i < parts.length; i++) {
            int height = i == parts.length - 1 ? Math.max(0, bottom - y) : parts[i].getPreferredSize().height;
            parts[i].setBounds(insets.left, y, width, height);
            y += height;
        }
    }
}
