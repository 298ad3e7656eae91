package jalrotor.marketvalue;

/**
 * The column of the market value of options on futures (column 8 of the cash positions).
 */
class MFuturesOptionValue extends MarketValueColumn {

    MFuturesOptionValue() {
        super("Futures_Option_Value", "M_Futures_Option_Value_Tip", 10, 8, 4);
    }
}
