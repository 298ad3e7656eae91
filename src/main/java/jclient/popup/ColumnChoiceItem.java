package jclient.popup;

import java.awt.Component;

import javax.swing.JRadioButtonMenuItem;

import jcolumn.Column;

import trader.common.data.table.DataTable;

/**
 * One of the display modes of a kind of column. Choosing it stores its mode number in the
 * clicked column's display settings; it is shown only for columns of its kind and checked while
 * the column is in its mode (a column with no mode set is in mode 0).
 */
class ColumnChoiceItem extends JRadioButtonMenuItem
{
	private final int mode;
	private final Class<?> columnClass;
	private Column column;
	private DataTable table;

	ColumnChoiceItem(int mode, String label, Class<?> columnClass)
	{
		super(label);
		this.mode = mode;
		this.columnClass = columnClass;
		addActionListener(e -> choose());
	}

	public void update(Column column, DataTable table)
	{
		this.table = table;
		update(column);
	}

	public void update(Column column)
	{
		this.column = column;
		boolean applies = columnClass.isInstance(column);
		setVisible(applies);
		if (applies) {
			setSelected(modeOf(column) == mode);
		}
	}

	/**
	 * @return the mode stored on the column, 0 when none is
	 */
	static int modeOf(Column column)
	{
		Object settings = column.getDisplaySettings();
		return settings instanceof Integer ? ((Integer)settings).intValue() : 0;
	}

	private void choose()
	{
		if (!columnClass.isInstance(column)) {
			return;
		}
		column.setDisplaySettings(Integer.valueOf(mode));
		Object t = table;
		if (t instanceof Component) {
			((Component)t).repaint();
		}
	}
}
