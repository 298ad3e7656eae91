package jalrotor.marketvalue;

/**
 * The column of the market value of treasury bills (column 20 of the cash positions).
 */
class MTBillValue extends MarketValueColumn {

    MTBillValue() {
        super("TBill_Value", "M_TBill_Value_Tip", 10, 20, 4);
    }
}
