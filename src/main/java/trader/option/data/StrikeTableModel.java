package trader.option.data;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Position;

import jcolumn.Column;

/**
 * The twin model of an option chain table: each row is a strike, with the call's position in the
 * left half of the columns and the put's in the right half. It knows the selected cell.
 */
public class StrikeTableModel extends AbstractTableModel {
	private final List<Column> columns = new ArrayList<Column>();
	private final List<Position[]> rows = new ArrayList<Position[]>();
	private int selectedRow = -1;
	private int selectedColumn = -1;

	public void setColumns(List<Column> list) {
		columns.clear();
		columns.addAll(list);
		fireTableStructureChanged();
	}

	/** Sets the rows: for each strike, its call and its put (either may be null). */
	public void setRows(List<Position> calls, List<Position> puts) {
		rows.clear();
		for (int i = 0; i < Math.max(calls.size(), puts.size()); i++) {
			rows.add(new Position[] { i < calls.size() ? calls.get(i) : null, i < puts.size() ? puts.get(i) : null });
		}
		fireTableDataChanged();
	}

	/** The position the cell shows: the call in the left half (rounded up), else the put. */
	public Position getPosition(int row, int column) {
		if (row < 0 || row >= rows.size() || column < 0 || column >= columns.size()) {
			return null;
		}
		int half = (columns.size() + 1) / 2;
		return rows.get(row)[column < half ? 0 : 1];
	}

	/** The column at the index, as it shows for the row's position. */
	public Column getColumn(int column, int row, Position position) {
		return columns.get(column);
	}

	public int getSelectedRow() {
		return selectedRow;
	}

	public int getSelectedColumn() {
		return selectedColumn;
	}

	public void setSelection(int row, int column) {
		selectedRow = row;
		selectedColumn = column;
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return columns.size();
	}

	@Override
	public String getColumnName(int column) {
		return columns.get(column).getHeaderText();
	}

	@Override
	public Object getValueAt(int row, int column) {
		Position position = getPosition(row, column);
		return position == null ? null : columns.get(column).getValue(position);
	}
}
