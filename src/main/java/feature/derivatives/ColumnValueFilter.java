package feature.derivatives;

import elrelin.ColumnIdEnum;

import jutils.Log;

/**
 * Accepts the rows whose value in the column equals the given value.
 */
public class ColumnValueFilter implements RowFilter {
	private final ColumnIdEnum column;
	private final Object value;

	public ColumnValueFilter(ColumnIdEnum column, Object value) {
		this.column = column;
		this.value = value;
	}

	@Override
	public ColumnIdEnum getColumn() {
		return column;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean accept(DerivativeRow row) {
		return Log.equal(row.getValue(column, false), value);
	}
}
