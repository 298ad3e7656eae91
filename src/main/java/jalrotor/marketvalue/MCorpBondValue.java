package jalrotor.marketvalue;

/**
 * The column of the market value of corporate bonds (column 18 of the cash positions).
 */
class MCorpBondValue extends MarketValueColumn {

    MCorpBondValue() {
        super("Corp_Bond_Value", "M_Corp_Bond_Value_Tip", 10, 18, 4);
    }
}
