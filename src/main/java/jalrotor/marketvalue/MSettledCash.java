package jalrotor.marketvalue;

/**
 * The column of the settled cash (column 3 of the cash positions).
 */
class MSettledCash extends MarketValueColumn {

    MSettledCash() {
        super("Settled_Cash", "M_Settled_Cash_Tip", 10, 3, 4);
    }
}
