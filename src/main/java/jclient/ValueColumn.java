package jclient;

/**
 * A column whose value each row has: a position value, a range end, a share of a total. Rows and
 * the columns that derive from it ask it for the value of a row.
 */
public interface ValueColumn extends ValueSupplier
{
	/**
	 * The row's value in this column; byMonth sums the row's values by month. NaN when the row has
	 * none.
	 */
	double rowValue(RowBase row, boolean byMonth);
}
