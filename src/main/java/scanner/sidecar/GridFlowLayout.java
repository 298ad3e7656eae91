/*
 * Lays out a container's children in a grid of equal cells sized to the largest preferred width
 * and height among them. The number of columns is how many cells fit in the usable width, capped
 * by the limit. Leftover width becomes the gap between columns, while rows use the fixed gap.
 * Preferred and minimum sizes assume the configured width, but actual layout uses the smaller of
 * that width and the container's inner width. Children fill the grid row by row in container
 * order.
 */
package scanner.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.List;

public class GridFlowLayout implements LayoutManager {

	private final int limit;
	private final int width;
	private final int gap;

	public GridFlowLayout(int limit, int width, int gap) {
		this.limit = limit;
		this.width = width;
		this.gap = gap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {

	}

	@Override
	public void removeLayoutComponent(Component comp) {

	}

	protected List<? extends Component> getComponentList(Container container) {
		return Arrays.asList(container.getComponents());
	}

	@Override
	public Dimension preferredLayoutSize(Container container) {
		if (container.getComponentCount() == 0) {
			return new Dimension();
		}
		final GridMetrics metrics = computeGridMetrics(true, container);
		Insets in = container.getInsets();
		return new Dimension(this.width + in.left + in.right,
				metrics.rows * metrics.cellHeight + (metrics.rows - 1) * this.gap + in.bottom + in.top);
	}

	@Override
	public Dimension minimumLayoutSize(Container container) {
		return preferredLayoutSize(container);
	}

	@Override
	public void layoutContainer(Container container) {
		final int x = 0;

		int nc = container.getComponentCount();
		if (nc == x) {
			return;
		}
		Insets in = container.getInsets();

		final GridMetrics metrics = computeGridMetrics(false, container);

		int x2 = in.left;
		for (int c = 0; c < metrics.columns; x2 += metrics.cellWidth + metrics.hGap, c++) {
			int y2 = in.top;
			for (int i = 0; i < metrics.rows; y2 += metrics.cellHeight + this.gap, i++) {
				// components are numbered row by row
				int index = i * metrics.columns + c;
				if (index < nc) {
					container.getComponent(index).setBounds(x2, y2, metrics.cellWidth, metrics.cellHeight);
				}
			}
		}
	}

	private GridMetrics computeGridMetrics(boolean preferred, Container container) {
		int n = container.getComponentCount();
		int cw = 0;
		int ch = 0;
		if (n == 0) {
			return new GridMetrics(this);
		}
		for (int i = 0; i < n; ++i) {
			Dimension d2 = container.getComponent(i).getPreferredSize();
			cw = cw < d2.width ? (d2).width : cw;
			ch = ch < d2.height ? d2.height : ch;
		}
		final Insets insets = container.getInsets();
		final Rectangle bounds = container.getBounds();
		final int tw = ((preferred) ? this.width : Math.min(this.width, bounds.width - insets.left
				- insets.right));
		// Example: with a usable width of 300, a widest child of 70 and a limit of 5, 300 / 70
		// gives 4 columns. A limit of 3 would cap it at 3, and the outer max keeps at least one
		// column.
		int columns = Math.max(1, Math.min(this.limit, (int) Math.floor(tw / cw)));
		// Ceiling of n / columns: 10 components in 4 columns gives 3 rows, 4 in 4 gives 1 row.
		int rows = (n + columns - 1) / columns;
		// With 4 columns of 70 in 300, the spare 20 is split over 3 gaps, giving 6. A single
		// column divides by 1, and negative spare width is clamped to 0.
		int hGap = Math.max(0, (tw - columns * cw) / Math.max(1, columns - 1));
		return new GridMetrics(this, columns, rows, hGap, ch, cw);
	}
}
