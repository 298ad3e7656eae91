package jalrotor.marketvalue;

/**
 * The column of the unrealized P&L (column 10 of the cash positions).
 */
class MUnrealizedPnL extends MarketValueColumn {

    MUnrealizedPnL() {
        super("Unrealized_PnL", "M_Unrealized_PnL_Tip", 10, 10, 4);
    }
}
