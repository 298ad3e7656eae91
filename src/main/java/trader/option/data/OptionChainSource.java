package trader.option.data;

import trader.common.data.table.ColumnSpecList;

/**
 * The columns of an option chain table: the first list for the calls' side, the second for the
 * puts' side.
 */
public interface OptionChainSource
{
	ColumnSpecList getFirstColumns();

	ColumnSpecList getSecondColumns();

	/** Replaces both lists together. */
	void setColumns(ColumnSpecList first, ColumnSpecList second);

	void dispose();
}
