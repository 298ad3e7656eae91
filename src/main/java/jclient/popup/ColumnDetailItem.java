package jclient.popup;

import javax.swing.JOptionPane;

import jcolumn.Column;

import trader.common.tag.TagType;

/**
 * Shows the details of the clicked column: its header, type, id and width.
 */
class ColumnDetailItem extends ColumnItemBase
{
	ColumnDetailItem()
	{
		super(TagType.DETAILS);
	}

	@Override
	protected void perform(Column column)
	{
		String text = column.getDisplayName() + "\n" + column.getTypeName() + " " + column.getColumnId()
				+ "\n" + column.getWidth();
		JOptionPane.showMessageDialog(this, text, getText(), JOptionPane.INFORMATION_MESSAGE);
	}
}
