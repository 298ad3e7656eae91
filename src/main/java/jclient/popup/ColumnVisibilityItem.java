package jclient.popup;

import javax.swing.JCheckBoxMenuItem;

import jcolumn.Column;
import jcolumn.SimpleColumn;

import trader.common.data.table.TableComponent;

/**
 * Shows or hides one column of a table: checked while it is shown. Choosing it has the layout
 * manager apply the change to the table.
 */
class ColumnVisibilityItem extends JCheckBoxMenuItem
{
	private final SimpleColumn column;
	private final TableComponent table;

	ColumnVisibilityItem(Column column, TableComponent table, boolean shown)
	{
		super(column.getDisplayName(), shown);
		this.column = column instanceof SimpleColumn ? (SimpleColumn)column : null;
		this.table = table;
		addActionListener(new ColumnChangeListener(this));
	}

	static SimpleColumn column(ColumnVisibilityItem item)
	{
		return item.column;
	}

	static boolean isChecked(ColumnVisibilityItem item)
	{
		return item.isSelected();
	}

	static TableComponent table(ColumnVisibilityItem item)
	{
		return item.table;
	}
}
