package jclient.popup;

import jclient.ClientApp;
import jclient.TableLayoutManager;

import jcolumn.Column;

import jutils.SkinnableCheckBoxMenuItem;

import trader.common.data.table.TableComponent;

/**
 * Turns a portfolio column option on or off for a column of a table: choosing it has the layout
 * manager apply the table's layout, and the callback saves the option and refreshes the table.
 */
class ColumnOptionMenuItem extends SkinnableCheckBoxMenuItem
{
	private final Column column;
	private final TableComponent table;

	ColumnOptionMenuItem(String text, Column column, TableComponent table)
	{
		super(text);
		this.column = column;
		this.table = table;
		addActionListener(new ColumnSelectionListener(this));
	}

	static ClientApp client(ColumnOptionMenuItem item)
	{
		return ClientApp.getInstance();
	}

	static Column column(ColumnOptionMenuItem item)
	{
		return item.column;
	}

	static TableComponent table(ColumnOptionMenuItem item)
	{
		return item.table;
	}

	static TableLayoutManager layoutManager()
	{
		return ClientApp.instance().mainFrame().layoutManager();
	}
}
