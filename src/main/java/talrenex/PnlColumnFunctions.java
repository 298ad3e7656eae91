package talrenex;

/**
 * The owner of the value functions of a P&L column: the position whose contract the column's
 * values are read for. A function reads one value of a contract's P&L.
 */
class PnlColumnFunctions
{
    final PositionValues source;

    PnlColumnFunctions(final PositionValues source) {
        this.source = source;
    }
}
