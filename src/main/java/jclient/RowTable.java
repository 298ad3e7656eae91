package jclient;

import jtable.basic.RowCollection;

/**
 * A table that its rows belong to and that hands them out for sorting.
 */
public interface RowTable extends jtable.row.RowTable
{
	/**
	 * The table's rows, in their current order.
	 */
	RowCollection getRows();
}
