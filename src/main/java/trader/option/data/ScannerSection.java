package trader.option.data;

import java.util.Arrays;
import java.util.List;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.LastPriceColumn;

/**
 * A group of column kinds of an option chain table.
 */
public class ScannerSection {
	/** The columns that show a price: bid, ask and last. */
	public static final ScannerSection PRICE_COLUMNS = new ScannerSection(BidPriceColumn.class, AskPriceColumn.class,
			LastPriceColumn.class);

	private final List<Class<? extends Column>> kinds;

	@SafeVarargs
	public ScannerSection(Class<? extends Column>... kinds) {
		this.kinds = Arrays.asList(kinds);
	}

	/** Whether the column is of one of the group's kinds. */
	public boolean contains(Column column) {
		for (Class<? extends Column> kind : kinds) {
			if (kind.isInstance(column)) {
				return true;
			}
		}
		return false;
	}
}
