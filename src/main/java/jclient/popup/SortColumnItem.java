package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortColumn;

import trader.common.tag.TagType;

/**
 * Sorts the table by the clicked column, highest first; shown for sortable columns.
 */
class SortColumnItem extends ColumnItemBase
{
	SortColumnItem()
	{
		super(TagType.SORT_DESCENDING);
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column instanceof SortColumn;
	}

	@Override
	protected void perform(Column column)
	{
		Object table = getTable();
		if (table instanceof CustomTable) {
			ColumnSorter.sort((SortColumn)column, (CustomTable)table, true, false, false, true, false, null);
		}
	}
}
