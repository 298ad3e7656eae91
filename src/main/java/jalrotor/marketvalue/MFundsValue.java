package jalrotor.marketvalue;

/**
 * The column of the market value of mutual funds (column 14 of the cash positions).
 */
class MFundsValue extends MarketValueColumn {

    MFundsValue() {
        super("Funds_Value", "M_Funds_Value_Tip", 10, 14, 4);
    }
}
