package talrenex;

import feature.pnl.PnLDataSource;

/**
 * The owner of the value functions of a P&L column: the data source the column's positions take
 * their start of day from. A function reads one value of a contract's P&L.
 */
class PnlColumnFunctions
{
    final PnLDataSource source;

    PnlColumnFunctions(final PnLDataSource source) {
        this.source = source;
    }
}
