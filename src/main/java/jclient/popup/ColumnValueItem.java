package jclient.popup;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Copies the clicked column's cell of the selected row to the clipboard.
 */
class ColumnValueItem extends ColumnItemBase
{
	ColumnValueItem()
	{
		super(TagType.COPY_TEXT);
	}

	@Override
	protected void perform(Column column)
	{
		JTable table = getJTable();
		int index = table == null ? -1 : viewIndex(table, column);
		int row = table == null ? -1 : table.getSelectedRow();
		if (index < 0 || row < 0) {
			return;
		}
		Object value = table.getValueAt(row, index);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(value == null ? "" : value.toString()), null);
	}
}
