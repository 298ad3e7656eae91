package jalrotor.marketvalue;

/**
 * The column of the value of the money market fund sweep (column 17 of the cash positions).
 */
class MMMarketFundValue extends MarketValueColumn {

    MMMarketFundValue() {
        super("MM_Market_Fund_Value", "M_MM_Market_Fund_Value_Tip", 10, 17, 4);
    }
}
