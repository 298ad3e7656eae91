package jclient.popup;

import java.awt.Color;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Marks the clicked column with an alert background, or clears the mark.
 */
class ColumnAlertItem extends ColumnItemBase
{
	static final Color ALERT_BACKGROUND = new Color(255, 220, 220);

	ColumnAlertItem()
	{
		super(TagType.ALERTS);
	}

	@Override
	protected void perform(Column column)
	{
		boolean marked = column.isCustomBackground();
		column.setCustomBackground(!marked);
		column.setBackground(marked ? null : ALERT_BACKGROUND);
		refreshTable();
	}
}
