package jalrotor.marketvalue;

/**
 * The column of the market value of options on securities (column 6 of the cash positions).
 */
class MSecuritiesOptionValue extends MarketValueColumn {

    MSecuritiesOptionValue() {
        super("Securities_Option_Value", "M_Securities_Option_Value_Tip", 10, 6, 4);
    }
}
