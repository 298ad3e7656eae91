package jclient.popup;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import jcolumn.Column;

import jtable.layout.IColumnType;

import trader.common.tag.TagType;

/**
 * Asks for the width of the clicked column of one column group and applies it.
 */
class ColumnWidthItem extends ColumnItemBase
{
	private final IColumnType columnType;

	ColumnWidthItem(IColumnType columnType)
	{
		super(TagType.WIDTH_FOR_COLUMN);
		this.columnType = columnType;
	}

	IColumnType getColumnType()
	{
		return columnType;
	}

	@Override
	public void update(Column column)
	{
		super.update(column);
		setText(TagType.WIDTH_FOR_COLUMN.format(new String[] { column == null ? "" : column.getDisplayName() }));
	}

	@Override
	protected void perform(Column column)
	{
		String answer = JOptionPane.showInputDialog(this, getText(), Integer.valueOf(column.getWidth()));
		if (answer == null) {
			return;
		}
		int width;
		try {
			width = Integer.parseInt(answer.trim());
		}
		catch (NumberFormatException e) {
			return;
		}
		if (width <= 0) {
			return;
		}
		column.setWidth(width);
		JTable table = getJTable();
		TableColumn tableColumn = table == null ? null : findTableColumn(table, column);
		if (tableColumn != null) {
			tableColumn.setPreferredWidth(width);
		}
		refreshTable();
	}
}
