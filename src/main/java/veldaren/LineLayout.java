package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out one per line, top to bottom, each as wide as the container and
 * as high as it prefers, with the given gaps around and between them.
 */
public class LineLayout implements LayoutManager {

	private final int hgap;
	private final int vgap;

	public LineLayout(int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		return size(parent, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return size(parent, true);
	}

	private Dimension size(Container parent, boolean min) {
		int w = 0;
		int h = vgap;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				final Dimension d = min ? c.getMinimumSize() : c.getPreferredSize();
				w = Math.max(w, d.width);
				h += d.height + vgap;
			}
		}
		final Insets in = parent.getInsets();
		return new Dimension(w + 2 * hgap + in.left + in.right, h + in.top + in.bottom);
	}

	@Override
	public void layoutContainer(Container parent) {
		final Insets in = parent.getInsets();
		final int w = parent.getWidth() - in.left - in.right - 2 * hgap;
		int y = in.top + vgap;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				final int h = c.getPreferredSize().height;
				c.setBounds(in.left + hgap, y, w, h);
				y += h + vgap;
			}
		}
	}
}
