package feature.performance.portfolio.trades;

import jclient.Position;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

/**
 * The rows of an account's data in a trades table: a row stands for the account's share of a
 * trade, so its size is the account's, and its prices are typed without the price choices of
 * an order.
 */
public class AccountData extends BranchFlags<Position> {

    public AccountData(TableColumns columns) {
        super(columns);
    }
}
