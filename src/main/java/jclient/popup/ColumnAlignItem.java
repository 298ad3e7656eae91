package jclient.popup;

import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import jcolumn.Column;

import trader.common.data.table.DataTable;
import trader.common.tag.TagType;

/**
 * Turns the alignment of the clicked column to the next of left, centre and right.
 */
class ColumnAlignItem extends ColumnItemBase
{
	private TableColumn tableColumn;

	ColumnAlignItem()
	{
		super(TagType.ALIGN);
	}

	public void update(DataTable table, Column column, TableColumn tableColumn)
	{
		this.tableColumn = tableColumn;
		update(table, column);
	}

	/**
	 * @return the alignment after the given one: left, centre, right, then left again
	 */
	static int next(int alignment)
	{
		switch (alignment) {
			case SwingConstants.LEFT:
			case SwingConstants.LEADING:
				return SwingConstants.CENTER;
			case SwingConstants.CENTER:
				return SwingConstants.RIGHT;
			default:
				return SwingConstants.LEFT;
		}
	}

	@Override
	protected void perform(Column column)
	{
		int alignment = next(column.getAlignment());
		column.setAlignment(alignment);
		column.setHeaderAlignment(alignment);
		if (tableColumn != null) {
			tableColumn.setHeaderValue(tableColumn.getHeaderValue());
		}
		refreshTable();
	}
}
