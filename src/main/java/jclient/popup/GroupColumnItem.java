package jclient.popup;

import jclient.CustomTable;

import jcolumn.Column;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortColumn;

import trader.common.tag.TagType;

/**
 * Groups the rows by the clicked column: rows with equal values come together.
 */
class GroupColumnItem extends ColumnItemBase
{
	GroupColumnItem()
	{
		super(TagType.GROUP);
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
			ColumnSorter.sort((SortColumn)column, (CustomTable)table, false, true, true, true, false, null);
		}
	}
}
