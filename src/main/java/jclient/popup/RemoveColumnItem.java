package jclient.popup;

import jcolumn.Column;
import jcolumn.SimpleColumn;

import trader.common.tag.TagType;

/**
 * Hides the clicked column; required columns stay.
 */
class RemoveColumnItem extends ColumnItemBase
{
	RemoveColumnItem()
	{
		super(TagType.REMOVE);
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column instanceof SimpleColumn && !column.isRequired();
	}

	@Override
	protected void perform(Column column)
	{
		((SimpleColumn)column).hide();
		refreshTable();
	}
}
