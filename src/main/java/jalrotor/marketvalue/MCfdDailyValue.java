package jalrotor.marketvalue;

/**
 * The column of the value of CFDs gained today (column 32 of the cash positions).
 */
class MCfdDailyValue extends MarketValueColumn {

    MCfdDailyValue() {
        super("Cfd_Daily_Value", "M_Cfd_Daily_Value_Tip", 10, 32, 4);
    }
}
