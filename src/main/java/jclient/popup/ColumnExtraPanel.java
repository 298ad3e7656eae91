package jclient.popup;

import javax.swing.JMenuItem;

import jtable.basic.IColumn;

/**
 * A line of the account menu telling about the selected column: its header and width. It is not
 * chosen, only read.
 */
public class ColumnExtraPanel extends JMenuItem
{
	private IColumn column;

	public ColumnExtraPanel()
	{
		setEnabled(false);
		setVisible(false);
	}

	public void setColumn(IColumn column)
	{
		this.column = column;
		setVisible(column != null);
		if (column != null) {
			String header = column.getHeaderText();
			setText((header == null ? "" : header) + (column.getWidth() > 0 ? " (" + column.getWidth() + ")" : ""));
		}
	}

	public IColumn getColumn()
	{
		return column;
	}
}
