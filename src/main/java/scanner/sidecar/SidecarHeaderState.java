package scanner.sidecar;

import jcolumn.Layout;

/**
 * What the header of a sidecar scanner's table shows: the layout of its columns and the part of
 * the rows that is scrolled into view, as the column table reports them.
 */
public class SidecarHeaderState {

	private final SidecarColumnTable table;
	private Layout layout;
	private int firstVisibleRow = -1;
	private int horizontalOffset;

	public SidecarHeaderState(SidecarColumnTable table) {
		this.table = table;
	}

	public SidecarColumnTable getTable() {
		return table;
	}

	/** The layout last applied to the table; null before any or after clear. */
	public Layout getLayout() {
		return layout;
	}

	public void applyLayout(Layout layout) {
		this.layout = layout;
	}

	/** The first row in view; -1 before the table reported one. */
	public int getFirstVisibleRow() {
		return firstVisibleRow;
	}

	public int getHorizontalOffset() {
		return horizontalOffset;
	}

	public void updateRange(int firstVisibleRow, int horizontalOffset) {
		this.firstVisibleRow = firstVisibleRow;
		this.horizontalOffset = horizontalOffset;
	}

	/** Forgets the layout and the range, as a destroyed table has none. */
	public void clear() {
		layout = null;
		firstVisibleRow = -1;
		horizontalOffset = 0;
	}
}
