package scanner.sidecar;

import java.util.ArrayList;
import java.util.List;

import jcolumn.Layout;

import scanner.Column;
import scanner.Columns;

/**
 * Keeps the columns of a sidecar scanner's template and the columns of its pages' layout in step:
 * a column of either is the same column when their indexes match.
 */
final class LayoutBinder {

	private LayoutBinder() {
	}

	/** The layout shows only the template's columns: the others are hidden. */
	static void bind(Columns columns, Layout layout) {
		if (columns == null || layout == null) {
			return;
		}
		for (jcolumn.Column column : new ArrayList<jcolumn.Column>(layout.tickerColumns())) {
			if (!columns.containsIndex(column.getIndex())) {
				layout.hideColumn(column.getId());
			}
		}
	}

	/** The layout shows only the content's columns. */
	static void bind(SidecarScannerContent content, Layout layout) {
		if (content != null) {
			bind(content.getColumns(), layout);
		}
	}

	/** Whether the columns the content is set up with are those the table shows, in its order. */
	static boolean isSameSetup(Columns setup, List<jcolumn.Column> tableColumns) {
		return matchesLayout(setup, tableColumns);
	}

	/** Whether the template's columns stand in the order of the layout's columns. */
	static boolean matchesLayout(Columns columns, List<jcolumn.Column> layoutColumns) {
		if (columns == null || layoutColumns == null) {
			return columns == null && layoutColumns == null;
		}
		List<Integer> shown = new ArrayList<Integer>();
		for (jcolumn.Column column : layoutColumns) {
			if (columns.containsIndex(column.getIndex())) {
				shown.add(column.getIndex());
			}
		}
		if (shown.size() != columns.size()) {
			return false;
		}
		for (int i = 0; i < shown.size(); i++) {
			if (columns.get(i).getIndex() != shown.get(i)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Puts the template's columns in the order of the layout's columns; those that the layout does
	 * not show follow, in their order.
	 */
	static void syncLayoutColumns(Columns columns, List<jcolumn.Column> layoutColumns) {
		if (columns == null || layoutColumns == null) {
			return;
		}
		List<Column> ordered = new ArrayList<Column>();
		for (jcolumn.Column column : layoutColumns) {
			for (Column each : columns) {
				if (each.getIndex() == column.getIndex() && !ordered.contains(each)) {
					ordered.add(each);
				}
			}
		}
		for (Column each : columns) {
			if (!ordered.contains(each)) {
				ordered.add(each);
			}
		}
		columns.clear();
		columns.addAll(ordered);
	}
}
