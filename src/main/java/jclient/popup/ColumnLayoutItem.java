package jclient.popup;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Puts the clicked column back to the width and alignment of its layout.
 */
class ColumnLayoutItem extends ColumnItemBase
{
	ColumnLayoutItem()
	{
		super(TagType.DEFAULT_LAYOUT);
	}

	@Override
	protected void perform(Column column)
	{
		int width = column.getPreferredWidth();
		if (width > 0) {
			column.setWidth(width);
		}
		column.setAlignment(column.getHeaderAlignment());
		JTable table = getJTable();
		TableColumn tableColumn = table == null ? null : findTableColumn(table, column);
		if (tableColumn != null && width > 0) {
			tableColumn.setPreferredWidth(width);
		}
		refreshTable();
	}
}
