package jalrotor.marketvalue;

/**
 * The column of the realized P&L (column 22 of the cash positions).
 */
class MRealizedPnL extends MarketValueColumn {

    MRealizedPnL() {
        super("Realized_PnL", "M_Realized_PnL_Tip", 10, 22, 4);
    }
}
