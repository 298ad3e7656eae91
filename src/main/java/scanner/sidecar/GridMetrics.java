package scanner.sidecar;

/**
 * The grid that a GridFlowLayout lays its components out in: the number of columns and rows, the
 * gap between columns and the size of a cell. Empty (all zero) for a container without components.
 */
final class GridMetrics {
	final GridFlowLayout layout;
	final int columns;
	final int rows;
	final int hGap;
	final int cellHeight;
	final int cellWidth;

	GridMetrics(GridFlowLayout layout) {
		this(layout, 0, 0, 0, 0, 0);
	}

	GridMetrics(GridFlowLayout layout, int columns, int rows, int hGap, int cellHeight, int cellWidth) {
		this.layout = layout;
		this.columns = columns;
		this.rows = rows;
		this.hGap = hGap;
		this.cellHeight = cellHeight;
		this.cellWidth = cellWidth;
	}
}
