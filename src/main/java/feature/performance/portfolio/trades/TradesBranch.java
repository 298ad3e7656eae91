package feature.performance.portfolio.trades;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The rows of a trades table: one row a trade to test against the portfolio. The position
 * columns show and edit a trades row's side and quantity instead of its position.
 */
public class TradesBranch extends BranchFlags<Position> {

    public TradesBranch(TableColumns columns) {
        super(columns);
    }
}
