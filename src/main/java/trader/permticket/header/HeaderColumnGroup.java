package trader.permticket.header;

import jcolumn.ColumnIdsConfigurable;
import jcolumn.quotedetails.QuoteDetailsColumnGroup;

/**
 * A column of a ticket header made of other columns: those it shows, and the ticker columns
 * (sizes, say) that its header texts are built from.
 */
public interface HeaderColumnGroup extends QuoteDetailsColumnGroup, ColumnIdsConfigurable
{
	/**
	 * Makes the ticker columns of the group those of the ids; a group whose ticker columns are set
	 * keeps them.
	 */
	default void prepareColumns(int... columnIds)
	{
		Integer[] ids = new Integer[columnIds.length];
		for (int i = 0; i < columnIds.length; i++) {
			ids[i] = columnIds[i];
		}
		setColumnIdsOnce(ids);
	}
}
