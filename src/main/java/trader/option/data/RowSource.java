package trader.option.data;

import jclient.RowList;

/**
 * The rows an option panel's table shows, in table order.
 */
public interface RowSource {

	/** Adds the rows, in table order, to the list. */
	void fill(RowList list);

	/** The table index of the row; -1 when it is not shown. */
	int indexOf(Object row);
}
