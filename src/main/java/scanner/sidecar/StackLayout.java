package scanner.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components of a container from top to bottom, in the order they were added,
 * each at its preferred height and as wide as the container, with a gap between two of them.
 */
public class StackLayout implements LayoutManager {

	private final int gap;

	public StackLayout() {
		this(0);
	}

	public StackLayout(int gap) {
		this.gap = gap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int y = insets.top;
			boolean first = true;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				if (!first) {
					y += gap;
				}
				first = false;
				int height = c.getPreferredSize().height;
				c.setBounds(insets.left, y, width, height);
				y += height;
			}
		}
	}

	private Dimension size(Container parent, boolean preferred) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = 0;
			int height = 0;
			boolean first = true;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				width = Math.max(width, d.width);
				height += d.height + (first ? 0 : gap);
				first = false;
			}
			return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
		}
	}
}
