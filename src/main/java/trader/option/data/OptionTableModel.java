package trader.option.data;

import jclient.Position;

import jcolumn.Column;

import jtable.row.ColumnTableModel;

/**
 * The rows of an option chain table, one a contract of the chain, built once it is activated.
 */
public interface OptionTableModel extends ColumnTableModel
{
	/** A column of the table with what it shows. */
	interface ColumnEntry
	{
		Column getColumn();
	}

	/** Starts showing the chain: the rows are built now, and again whenever the chain changes. */
	void activate();

	void destroy();

	ColumnEntry getColumnEntry(int column);

	Position getRow(int row, int column);

	int getRowCount();
}
