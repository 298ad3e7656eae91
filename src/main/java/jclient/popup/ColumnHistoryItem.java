package jclient.popup;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Puts back the header that the last rename of the clicked column replaced.
 */
class ColumnHistoryItem extends ColumnItemBase
{
	private static final Tag RESTORE_HEADER = new Tag("Restore_Header");

	ColumnHistoryItem()
	{
		super(RESTORE_HEADER);
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column != null && RenameColumnItem.hasHistory(column);
	}

	@Override
	protected void perform(Column column)
	{
		RenameColumnItem.restore(column);
		refreshTable();
	}
}
