package scanner.sidecar;

import jclient.PositionModel;

import jcolumn.sort.RowRegistry;
import jcolumn.sort.SortableColumn;

import jtable.basic.ActiveTable;

/**
 * The sorter of a sidecar scanner table's rows: it sorts them only while the table allows the
 * sort column to sort, that is for template-backed content.
 */
class SidecarColumnSorter extends RowRegistry {
	final SidecarScannerTable owner;

	SidecarColumnSorter(SidecarScannerTable owner, PositionModel model, ActiveTable table) {
		super(model, table);
		this.owner = owner;
	}

	/** Sorts the rows by the sort column, where the table allows it. */
	void applySort() {
		Object column = getColumn();
		if (!(column instanceof SortableColumn) || owner.sortingAllowed((SortableColumn) column)) {
			apply();
		}
	}
}
