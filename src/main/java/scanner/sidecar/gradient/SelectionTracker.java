/*
 * Keeps the popup last opened from a gradient dot, along with its table and the row's id and
 * index, and moves the popup to rows as they are reported. A report is ignored unless a popup is
 * remembered, the report comes from the same table, and the row matches by id or index or the
 * remembered index lies past the row count. If the popup then declines the row, it is forgotten.
 */
package scanner.sidecar.gradient;

import jclient.Position;

import jtable.basic.BranchFlags;

class SelectionTracker {

	private GradientPopup row;
	private int rowCount;
	private int column;
	private BranchFlags table;

	public void remember(GradientPopup popup, BranchFlags flags, Position pos) {
		this.row = popup;
		this.table = flags;
		this.rowCount = pos.getId();
		this.column = flags.indexOf(pos);
		this.table = flags;
	}

	public void update(Position pos) {
		boolean b = hasNoSelection();
		if (b) {
			return;
		}
		b = isSameTable(pos);
		if (!b) {
			return;
		}
		b = isRowChanged(pos);
		if (!b) {
			return;
		}
		b = this.row.setContent(pos);
		if (!b) {
			this.row = null;
			this.rowCount = 0;
			return;
		}
		this.rowCount = pos.getId();
		this.column = pos.getBranch().indexOf(pos);
	}

	private boolean isSameTable(Position pos) {
		return (pos != null) && (this.table != null) && (this.table == pos.getBranch());
	}

	private boolean isRowChanged(Position pos) {
		int wouldBe = pos.getId();
		// Still the remembered row
		boolean b = wouldBe == this.rowCount;
		if (b) {
			return true;
		}
		// Still at the remembered index
		b = this.column == pos.getBranch().indexOf(pos);
		if (b) {
			return true;
		}
		// Otherwise only a remembered index past the last row still counts
		b = this.column > pos.getBranch().getRowCount();
		if (b) {
			return true;
		}
		return false;
	}

	private boolean hasNoSelection() {
		// A remembered row id of zero also counts as no selection.
		boolean b = this.rowCount == 0 || this.row == null;
		return b;
	}
}
