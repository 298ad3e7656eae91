package jalrotor.marketvalue;

/**
 * The column of the market value of stocks (column 5 of the cash positions).
 */
class MStockValue extends MarketValueColumn {

    MStockValue() {
        super("Stock_Value", "M_Stock_Value_Tip", 10, 5, 4);
    }
}
