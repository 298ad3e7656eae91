package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components of a container out in one row, left to right, each at its preferred
 * width and centred vertically, with a gap of the layout's size between neighbours.
 */
public class GapLayout implements LayoutManager {

	/** Gap used by the no-argument constructor. */
	public static final int DEFAULT_SIZE = 5;

	private int size;

	public GapLayout() {
		this(DEFAULT_SIZE);
	}

	public GapLayout(int _size) {
		size = _size;
	}

	public void setSize(int _size) {
		size = _size;
	}

	public int getSize() {
		return size;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}

	@Override
	public Dimension preferredLayoutSize(Container _container) {
		return measure(_container, false);
	}

	@Override
	public Dimension minimumLayoutSize(Container _container) {
		return measure(_container, true);
	}

	private Dimension measure(Container parent, boolean minimum) {
		synchronized (parent.getTreeLock()) {
			int w = 0;
			int h = 0;
			int count = 0;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				final Dimension d = minimum ? c.getMinimumSize() : c.getPreferredSize();
				w += d.width;
				h = Math.max(h, d.height);
				count++;
			}
			if (count > 1) {
				w += (count - 1) * size;
			}
			final Insets in = parent.getInsets();
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}
	}

	@Override
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			final Insets in = parent.getInsets();
			final int height = parent.getHeight() - in.top - in.bottom;
			int x = in.left;
			for (Component c : parent.getComponents()) {
				if (!c.isVisible()) {
					continue;
				}
				final Dimension d = c.getPreferredSize();
				final int h = Math.min(d.height, height);
				c.setBounds(x, in.top + (height - h) / 2, d.width, h);
				x += d.width + size;
			}
		}
	}
}
