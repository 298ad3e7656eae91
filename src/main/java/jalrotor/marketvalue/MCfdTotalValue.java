package jalrotor.marketvalue;

/**
 * The column of the total value of CFDs (column 31 of the cash positions).
 */
class MCfdTotalValue extends MarketValueColumn {

    MCfdTotalValue() {
        super("Cfd_Total_Value", "M_Cfd_Total_Value_Tip", 10, 31, 4);
    }
}
