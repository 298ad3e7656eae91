package feature.derivatives;

import elrelin.ColumnIdEnum;

/**
 * Accepts the derivative rows whose value in one column matches.
 */
public interface RowFilter {
	ColumnIdEnum getColumn();

	boolean accept(DerivativeRow row);
}
