package jalrotor.marketvalue;

/**
 * The column of the accrued interest (column 4 of the cash positions).
 */
class MAccruedCash extends MarketValueColumn {

    MAccruedCash() {
        super("Accrued_Cash", "M_Accrued_Cash_Tip", 10, 4, 4);
    }
}
