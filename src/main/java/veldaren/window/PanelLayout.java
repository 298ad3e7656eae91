package veldaren.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the children of a panel one under the other, each as wide as the panel and as tall as it
 * wants to be at that width (text panes wrap to it).
 */
public class PanelLayout implements LayoutManager {

	@Override
	public void addLayoutComponent(String name, Component comp) {
		// no constraints
	}

	@Override
	public void removeLayoutComponent(Component comp) {
		// no constraints
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		int width = 0;
		int height = 0;
		for (Component comp : parent.getComponents()) {
			if (comp.isVisible()) {
				Dimension d = comp.getPreferredSize();
				width = Math.max(width, d.width);
				height += d.height;
			}
		}
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		return new Dimension(insets.left + insets.right, insets.top + insets.bottom);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int width = parent.getWidth() - insets.left - insets.right;
			int y = insets.top;
			for (Component comp : parent.getComponents()) {
				if (!comp.isVisible()) {
					continue;
				}
				// Sized to the width first, so a text pane reports its height wrapped to it.
				comp.setSize(width, Short.MAX_VALUE);
				int height = comp.getPreferredSize().height;
				comp.setBounds(insets.left, y, width, height);
				y += height;
			}
		}
	}
}
