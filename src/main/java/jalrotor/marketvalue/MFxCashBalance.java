package jalrotor.marketvalue;

/**
 * The column of the cash held in foreign currencies (column 1 of the cash positions).
 */
class MFxCashBalance extends MarketValueColumn {

    MFxCashBalance() {
        super("Fx_Cash_Balance", "M_Fx_Cash_Balance_Tip", 10, 1, 4);
    }
}
