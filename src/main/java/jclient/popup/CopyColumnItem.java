package jclient.popup;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JTable;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Copies the header and the cells of the clicked column to the clipboard, one a line.
 */
class CopyColumnItem extends ColumnItemBase
{
	CopyColumnItem()
	{
		super(TagType.COPY);
	}

	@Override
	protected void perform(Column column)
	{
		StringBuilder text = new StringBuilder(column.getDisplayName());
		JTable table = getJTable();
		int index = table == null ? -1 : viewIndex(table, column);
		for (int row = 0; index >= 0 && row < table.getRowCount(); row++) {
			Object value = table.getValueAt(row, index);
			text.append('\n').append(value == null ? "" : value);
		}
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
	}
}
