package jalrotor.marketvalue;

/**
 * The column of the market value of money market funds (column 16 of the cash positions).
 */
class MMFundMarketValue extends MarketValueColumn {

    MMFundMarketValue() {
        super("MM_Fund_Market_Value", "M_MM_Fund_Market_Value_Tip", 10, 16, 4);
    }
}
