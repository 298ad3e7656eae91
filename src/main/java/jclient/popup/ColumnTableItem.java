package jclient.popup;

import javax.swing.JTable;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Selects the whole clicked column in the table.
 */
class ColumnTableItem extends ColumnItemBase
{
	private static final Tag SELECT_COLUMN = new Tag("Select_Column");

	ColumnTableItem()
	{
		super(SELECT_COLUMN);
	}

	@Override
	protected void perform(Column column)
	{
		JTable table = getJTable();
		int index = table == null ? -1 : viewIndex(table, column);
		if (index < 0 || table.getRowCount() == 0) {
			return;
		}
		table.setColumnSelectionAllowed(true);
		table.setColumnSelectionInterval(index, index);
		table.setRowSelectionInterval(0, table.getRowCount() - 1);
	}
}
