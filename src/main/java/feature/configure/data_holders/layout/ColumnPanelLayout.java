package feature.configure.data_holders.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the three parts of the column panel out side by side, in the order they were added: the
 * first and the last share the width that the middle one, at its preferred width, leaves.
 */
class ColumnPanelLayout implements LayoutManager {
	@Override
	public void addLayoutComponent(String name, Component comp) {
		// the parts are taken from the container in their order
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		// the parts are taken from the container in their order
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, false);
	}

	private static Dimension size(Container parent, boolean preferred) {
		int width = 0;
		int height = 0;
		int sideWidth = 0;
		Component[] parts = parent.getComponents();
		for (int i = 0; i < parts.length; i++) {
			Dimension d = preferred ? parts[i].getPreferredSize() : parts[i].getMinimumSize();
			if (i == 1) {
				width += d.width;
			} else {
				sideWidth = Math.max(sideWidth, d.width);
			}
			height = Math.max(height, d.height);
		}
		width += sideWidth * Math.min(2, parts.length - (parts.length > 1 ? 1 : 0));
		Insets insets = parent.getInsets();
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public void layoutContainer(Container parent) {
		Component[] parts = parent.getComponents();
		if (parts.length == 0) {
			return;
		}
		Insets insets = parent.getInsets();
		int height = parent.getHeight() - insets.top - insets.bottom;
		int width = parent.getWidth() - insets.left - insets.right;
		int middle = parts.length > 1 ? parts[1].getPreferredSize().width : 0;
		int sides = parts.length > 2 ? 2 : 1;
		int side = Math.max(0, (width - middle) / sides);
		int x = insets.left;
		for (int i = 0; i < parts.length && i < 3; i++) {
			int w = i == 1 ? middle : side;
			parts[i].setBounds(x, insets.top, w, height);
			x += w;
		}
	}
}
