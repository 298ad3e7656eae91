package jclient.popup;

import java.awt.Rectangle;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;

import jcolumn.Column;

import jtable.layout.IColumnType;

import trader.common.data.table.DataTable;
import trader.common.tag.TagType;

/**
 * The columns of one column group of the table, each item scrolling the table to its column.
 */
class ColumnGroupMenu extends JMenu
{
	private final IColumnType columnType;

	ColumnGroupMenu(IColumnType columnType)
	{
		super((columnType == IColumnType.ORDER_COLUMNS ? TagType.SECONDARY_COLUMNS : TagType.PRIMARY_COLUMNS).getText());
		this.columnType = columnType;
	}

	IColumnType getColumnType()
	{
		return columnType;
	}

	public void update(DataTable table, Column column)
	{
		removeAll();
		Object t = table;
		if (!(t instanceof JTable) || column == null) {
			setVisible(false);
			return;
		}
		JTable jtable = (JTable)t;
		for (int i = 0; i < jtable.getColumnCount(); i++) {
			final int index = i;
			JMenuItem item = new JMenuItem(jtable.getColumnName(i));
			item.addActionListener(e -> {
				Rectangle cell = jtable.getCellRect(0, index, true);
				jtable.scrollRectToVisible(cell);
			});
			add(item);
		}
		setVisible(getItemCount() > 0);
	}

	/**
	 * Drops the items, and with them their hold on the table.
	 */
	public void release()
	{
		removeAll();
	}
}
