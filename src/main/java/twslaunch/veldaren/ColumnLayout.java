package twslaunch.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out in a grid of a number of columns, row after row. Each column is as
 * wide as its widest component and each row as high as its highest; with fill, the extra width
 * of the container goes to the last column and each component fills its cell's width.
 */
public class ColumnLayout implements LayoutManager {
	private static final int GAP = 4;

	private final int columns;
	private final boolean fill;

	public ColumnLayout(int columns, boolean fill) {
		this.columns = Math.max(1, columns);
		this.fill = fill;
	}

	/** The column of the i-th of n components. */
	protected int columnOf(int i, int n) {
		return i % columns;
	}

	/** The row of the i-th of n components. */
	protected int rowOf(int i, int n) {
		return i / columns;
	}

	protected int columnCount(int n) {
		return Math.min(columns, Math.max(1, n));
	}

	private int[][] sizes(Container parent) {
		int n = parent.getComponentCount();
		int cols = columnCount(n);
		int rows = 0;
		for (int i = 0; i < n; i++) {
			rows = Math.max(rows, rowOf(i, n) + 1);
		}
		int[] widths = new int[cols];
		int[] heights = new int[rows];
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponent(i);
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = c.getPreferredSize();
			int col = columnOf(i, n);
			int row = rowOf(i, n);
			widths[col] = Math.max(widths[col], d.width);
			heights[row] = Math.max(heights[row], d.height);
		}
		return new int[][] { widths, heights };
	}

	private static int sum(int[] a) {
		int s = Math.max(0, a.length - 1) * GAP;
		for (int v : a) {
			s += v;
		}
		return s;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		int[][] s = sizes(parent);
		Insets in = parent.getInsets();
		return new Dimension(sum(s[0]) + in.left + in.right, sum(s[1]) + in.top + in.bottom);
	}

	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	@Override
	public void layoutContainer(Container parent) {
		int n = parent.getComponentCount();
		int[][] s = sizes(parent);
		int[] widths = s[0];
		int[] heights = s[1];
		Insets in = parent.getInsets();
		if (fill && widths.length > 0) {
			int extra = parent.getWidth() - in.left - in.right - sum(widths);
			if (extra > 0) {
				widths[widths.length - 1] += extra;
			}
		}
		int[] xs = new int[widths.length];
		for (int c = 0, x = in.left; c < widths.length; x += widths[c] + GAP, c++) {
			xs[c] = x;
		}
		int[] ys = new int[heights.length];
		for (int r = 0, y = in.top; r < heights.length; y += heights[r] + GAP, r++) {
			ys[r] = y;
		}
		for (int i = 0; i < n; i++) {
			Component c = parent.getComponent(i);
			int col = columnOf(i, n);
			int row = rowOf(i, n);
			Dimension d = c.getPreferredSize();
			int w = fill ? widths[col] : Math.min(d.width, widths[col]);
			c.setBounds(xs[col], ys[row], w, heights[row]);
		}
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {
	}

	@Override
	public void removeLayoutComponent(Component comp) {
	}
}
