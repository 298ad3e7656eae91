package jclient.popup;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jcolumn.Column;

import trader.common.data.table.DataTable;
import trader.common.tag.TagType;

/**
 * The filter item of the column menus: shows only the rows that have a value in the clicked
 * column; chosen again while that filter is on, it shows every row.
 */
class ColumnFilterItem extends ColumnItemBase
{
	ColumnFilterItem()
	{
		super(TagType.FILTER_MENU);
	}

	@Override
	public void update(DataTable table, Column column)
	{
		super.update(table, column);
		setVisible(column != null && getJTable() != null);
	}

	@Override
	protected void perform(Column column)
	{
		JTable table = getJTable();
		int index = table == null ? -1 : viewIndex(table, column);
		if (index < 0) {
			return;
		}
		RowSorter<? extends TableModel> sorter = table.getRowSorter();
		if (sorter instanceof TableRowSorter && ((TableRowSorter<?>)sorter).getRowFilter() != null) {
			((TableRowSorter<?>)sorter).setRowFilter(null);
			return;
		}
		if (sorter instanceof TableRowSorter) {
			((TableRowSorter<?>)sorter).setRowFilter(RowFilter.<Object, Integer>regexFilter("\\S", table.convertColumnIndexToModel(index)));
			return;
		}
		TableRowSorter<TableModel> rowSorter = new TableRowSorter<>(table.getModel());
		rowSorter.setRowFilter(RowFilter.regexFilter("\\S", table.convertColumnIndexToModel(index)));
		table.setRowSorter(rowSorter);
	}
}
