package jclient;

import trader.common.data.table.TableComponent;

/**
 * Told when a row of a table changed.
 */
public interface TableRowListener
{
	void onRowChanged(TableComponent comp, Integer rowIndex);
}
