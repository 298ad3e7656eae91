package jcolumn.quotedetails;

import jcolumn.Columns;
import jcolumn.TickerColumns;

/**
 * A quote details column made of other columns, which it lists.
 */
public interface QuoteDetailsColumnGroup {

    Columns getColumns();

    TickerColumns getTickerColumns();
}
