package com.ib.nia.omed.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the expiry panels out one below the other, each as wide as the container and with an equal
 * share of its height.
 */
public class ExpiryListLayout implements LayoutManager {

	private final GridLayout grid = new GridLayout(0, 1);

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return grid.preferredLayoutSize(parent);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return grid.minimumLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			int n = parent.getComponentCount();
			if (n == 0)
				return;
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right;
			int height = parent.getHeight() - in.top - in.bottom;
			int y = in.top;
			for (int i = 0; i < n; i++) {
				int h = height / n + (i < height % n ? 1 : 0);
				parent.getComponent(i).setBounds(in.left, y, width, h);
				y += h;
			}
		}
	}
}
