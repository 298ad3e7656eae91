package jalrotor.marketvalue;

/**
 * The column of the net liquidation value (column 9 of the cash positions).
 */
class MNetLiquidationValue extends MarketValueColumn {

    MNetLiquidationValue() {
        super("Net_Liquidation_Value", "M_Net_Liquidation_Value_Tip", 10, 9, 4);
    }
}
