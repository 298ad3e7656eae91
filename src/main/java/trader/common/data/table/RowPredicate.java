package trader.common.data.table;

import jclient.Position;

/**
 * Decides whether a row of a table is shown.
 */
public interface RowPredicate {

    boolean accept(Position row);
}
