package jclient.popup;

import javax.swing.JOptionPane;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Asks for the display format of the clicked column (a pattern such as #,##0.00) and stores it
 * on the column; an empty answer clears it.
 */
class ColumnFormatItem extends ColumnItemBase
{
	private static final Tag COLUMN_FORMAT = new Tag("Column_Format");

	ColumnFormatItem()
	{
		super(COLUMN_FORMAT);
	}

	@Override
	protected boolean appliesTo(Column column)
	{
		return column != null && column.isConfigurable();
	}

	@Override
	protected void perform(Column column)
	{
		Object current = column.getDisplayFormat();
		String answer = JOptionPane.showInputDialog(this, getText(), current == null ? "" : current.toString());
		if (answer == null) {
			return;
		}
		column.setDisplayFormat(answer.trim().isEmpty() ? null : answer.trim());
		refreshTable();
	}
}
