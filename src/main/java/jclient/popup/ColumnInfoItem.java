package jclient.popup;

import javax.swing.JOptionPane;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Shows the description of the clicked column.
 */
class ColumnInfoItem extends ColumnItemBase
{
	ColumnInfoItem()
	{
		super(TagType.INFO);
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column != null && column.getDescription() != null;
	}

	@Override
	protected void perform(Column column)
	{
		JOptionPane.showMessageDialog(this, column.getDescription(), column.getDisplayName(), JOptionPane.INFORMATION_MESSAGE);
	}
}
