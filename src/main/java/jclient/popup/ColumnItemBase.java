package jclient.popup;

import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.Column;

import trader.common.data.table.DataTable;
import trader.common.tag.TagDescription;

/**
 * A column menu item: it keeps the table and the column of the last popup, shows only while it
 * applies to that column and acts on it when chosen.
 */
abstract class ColumnItemBase extends JMenuItem
{
	private DataTable table;
	private Column column;

	ColumnItemBase(TagDescription tag)
	{
		super(tag.getText());
		addActionListener(e -> {
			if (this.column != null) {
				perform(this.column);
			}
		});
	}

	/** Whether the item applies to the clicked column; a null column never applies. */
	protected boolean appliesTo(Column column)
	{
		return column != null;
	}

	/** Acts on the column of the last popup. */
	protected abstract void perform(Column column);

	public void update(Column column)
	{
		this.column = column;
		setVisible(appliesTo(column));
	}

	public void update(DataTable table, Column column)
	{
		this.table = table;
		update(column);
	}

	public void update(Column column, DataTable table)
	{
		update(table, column);
	}

	protected Column getColumn()
	{
		return column;
	}

	protected DataTable getTable()
	{
		return table;
	}

	/** The table as a Swing table, or null when the table is none. */
	protected JTable getJTable()
	{
		Object t = table;
		return t instanceof JTable ? (JTable)t : null;
	}

	/** Repaints the table after the column changed. */
	protected void refreshTable()
	{
		JTable t = getJTable();
		if (t != null) {
			if (t.getTableHeader() != null) {
				t.getTableHeader().repaint();
			}
			t.repaint();
		}
	}

	/**
	 * The table column that shows the column: the one whose identifier is the column, else the
	 * one headed with its name; null when the table shows none.
	 */
	static TableColumn findTableColumn(JTable table, Column column)
	{
		int index = viewIndex(table, column);
		return index < 0 ? null : table.getColumnModel().getColumn(index);
	}

	/**
	 * The view index of the column in the table, or -1.
	 */
	static int viewIndex(JTable table, Column column)
	{
		TableColumnModel model = table.getColumnModel();
		int named = -1;
		for (int i = 0; i < model.getColumnCount(); i++) {
			TableColumn tableColumn = model.getColumn(i);
			if (tableColumn.getIdentifier() == column) {
				return i;
			}
			if (named < 0 && column.getDisplayName().equals(String.valueOf(tableColumn.getHeaderValue()))) {
				named = i;
			}
		}
		return named;
	}
}
