/*
 * Lays out a container by centring its first child horizontally at that child's maximum width and
 * stretching it to the container's full height. The size queries add up the children's widths and
 * take the tallest height, as if the children sat side by side.
 */
package feature.fx.cell;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

class CenteredLayout implements LayoutManager {

    final QuoteTable owner;

    private CenteredLayout(final QuoteTable table) {
        this.owner = table;
    }

    @Override
    public void layoutContainer(Container container) {
        // Only component 0 is placed. An empty container throws here, and any further children
        // keep whatever bounds they already had.
        Component child = container.getComponent(0);
        int width = child.getMaximumSize().width;
        int h = container.getHeight();
        // Example: a 300-wide container and a 200-wide child give x = 50. A child wider than the
        // container gets a negative x and overflows both sides equally.
        int x = (container.getWidth() - width) / 2;
        child.setBounds(x, 0, width, h);
    }

    @Override
    public Dimension minimumLayoutSize(Container container) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < container.getComponentCount(); ++i) {
            Dimension d = container.getComponent(i).getMinimumSize();
            width += d.width;
            height = Math.max(height, d.height);
        }

        return new Dimension(width, height);
    }

    @Override
    public Dimension preferredLayoutSize(Container container) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < container.getComponentCount(); ++i) {
            Dimension d = container.getComponent(i).getPreferredSize();
            width += d.width;
            height = Math.max(height, d.height);
        }

        return new Dimension(width, height);
    }

    /**
     * The add and remove hooks do nothing because the layout reads the children from the container
     * on every call.
     */
    @Override
    public void addLayoutComponent(String string, Component component) {
    }

    @Override
    public void removeLayoutComponent(Component component) {
    }
}
