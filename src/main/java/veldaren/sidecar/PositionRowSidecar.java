package veldaren.sidecar;

import jclient.Instrument2;

import jtable.basic.MouseHandler;
import jtable.row.RowData;

/**
 * The item of a position row that a sidecar is opened from: the table, the row's data, its
 * position and whether the row groups others.
 */
public class PositionRowSidecar extends SidecarItem {

	private static final long serialVersionUID = 1L;

	private final MouseHandler<?> table;
	private final RowData rowData;
	private final Instrument2 position;
	private final boolean group;

	public PositionRowSidecar(MouseHandler<?> table, RowData rowData, Instrument2 position, boolean group) {
		this.table = table;
		this.rowData = rowData;
		this.position = position;
		this.group = group;
	}

	public MouseHandler<?> getTable() {
		return table;
	}

	public RowData getRowData() {
		return rowData;
	}

	public Instrument2 getPosition() {
		return position;
	}

	public boolean isGroup() {
		return group;
	}
}
