package jalrotor.marketvalue;

/**
 * The column of the market value of treasury bonds (column 19 of the cash positions).
 */
class MTBondValue extends MarketValueColumn {

    MTBondValue() {
        super("TBond_Value", "M_TBond_Value_Tip", 10, 19, 4);
    }
}
