package feature.derivatives;

import elrelin.ColumnIdEnum;

/**
 * One derivative in a search result: its value in each column.
 */
public interface DerivativeRow {
	/** @return The value of the column, formatted for display if asked. */
	Object getValue(ColumnIdEnum column, boolean formatted);
}
