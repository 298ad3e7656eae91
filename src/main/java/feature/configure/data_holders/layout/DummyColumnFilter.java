package feature.configure.data_holders.layout;

import com.ib.jolt.util.Predicate;

import jcolumn.Column;
import jcolumn.DummyColumn;

/**
 * Matches the placeholder columns, which cannot be added on their own.
 */
class DummyColumnFilter implements Predicate<Column> {
	@Override
	public boolean apply(Column column) {
		return column instanceof DummyColumn;
	}
}
