package jalrotor.marketvalue;

/**
 * The column of the market value of commodities (column 30 of the cash positions).
 */
class MCommodityValue extends MarketValueColumn {

    MCommodityValue() {
        super("Commodity_Value", "M_Commodity_Value_Tip", 10, 30, 4);
    }
}
