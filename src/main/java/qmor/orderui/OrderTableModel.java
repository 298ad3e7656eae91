/*
 * Two-column table model over a list of OrderEditRow: column 0 shows each row's label and column 1
 * its text. Column 1 is editable only for editable rows. Edits to rows bound to an OrderColumn are
 * queued through Log.invokeLater as SetValueTask rather than applied in place, and clicks on
 * column 0 go to the row's onClick. setRows replaces the list and chooses between a full
 * data-changed event and a rows-updated event.
 */
package qmor.orderui;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jcolumn.OrderColumn;

import jutils.Log;

final class OrderTableModel extends AbstractTableModel {
	private final TableContext context;

	/**
	 * Null until the first setRows; getRowCount reports that as zero rows.
	 */
	private List<OrderEditRow> rows;

	@Override
	public int getRowCount() {
		if (OrdersPanel.checkState() == null)
			;
		else if (rows == null)
			return 0;
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	private OrderTableModel(TableContext context) {
		this.context = context;
	}

	public void setRows(List<OrderEditRow> rows) {
		String[] state = OrdersPanel.checkState();
		// Old and new sizes, with null counted as 0, choose the event. A size change fires a full
		// data change so the table rebuilds its rows; an equal non-zero size updates every row.
		// For example, 3 rows to 3 rows updates rows 0 to 2, while 3 to 4 fires a full change.
		int s1 = state != null && this.rows == null ? 0 : this.rows.size();
		int s2 = state != null && rows == null ? 0 : rows.size();
		if (state != null) {
			this.rows = rows;
			if (s1 != s2) {
				super.fireTableDataChanged();
				return;
			}
			if (this.rows == null)
				return;
		}
		if (this.rows.size() < 1)
			return;
		super.fireTableRowsUpdated(0, this.rows.size() - 1);
	}

	public OrderEditRow getRow(int rowIndex) {
		OrderEditRow result = null;
		if (OrdersPanel.checkState() == null)
			;
		else if (rowIndex < 0)
			return null;

		// An index past the end gives null rather than an exception.
		if (rowIndex < rows.size())
			result = rows.get(rowIndex);

		return result;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		String[] state = OrdersPanel.checkState();
		Object value = null;
		OrderEditRow row = getRow(rowIndex);
		if (row == null)
			return value;
		if (state != null && columnIndex == 0)
			return row.getLabel();
		if (columnIndex == 1)
			value = row.getText();
		return value;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		String[] state = OrdersPanel.checkState();
		// When checkState() is non-null, only column 1 of an existing row can be editable, as
		// decided by its isEditable().
		int result = columnIndex;
		if (state != null) {
			if (columnIndex == 1) {
				OrderEditRow row = getRow(rowIndex);
				if (row != null)
					return row.isEditable();
			}
			result = 0;
		}
		return (result & 1) != 0;
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		String[] state = OrdersPanel.checkState();
		if (columnIndex == 1) {
			OrderEditRow row = getRow(rowIndex);
			if (state != null && row == null)
				return;
			OrderColumn key = row.getColumn();
			// Edits are only applied to rows bound to a column. They are handed to Log.invokeLater
			// as a SetValueTask task.
			if (key != null)
				Log.invokeLater(new SetValueTask(this, key, value, rowIndex, columnIndex));
		}
	}

	public void handleClick(int rowIndex, int columnIndex, MouseEvent e) {
		String[] state = OrdersPanel.checkState();
		if (columnIndex == 0) {
			OrderEditRow row = getRow(rowIndex);
			if (state != null && row == null)
				return;
			row.onClick(e);
		}
	}

	OrderTableModel(TableContext context, FlushWarningsTask delayedTask) {
		this(context);
	}

	static TableContext getContext(OrderTableModel model) {
		return model.context;
	}
}
