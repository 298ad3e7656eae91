package jalrotor.marketvalue;

/**
 * The column of the market value of warrants (column 21 of the cash positions).
 */
class MWarrantValue extends MarketValueColumn {

    MWarrantValue() {
        super("Warrant_Value", "M_Warrant_Value_Tip", 10, 21, 4);
    }
}
