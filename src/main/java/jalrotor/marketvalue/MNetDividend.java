package jalrotor.marketvalue;

/**
 * The column of the net dividends accrued (column 15 of the cash positions).
 */
class MNetDividend extends MarketValueColumn {

    MNetDividend() {
        super("Net_Dividend", "M_Net_Dividend_Tip", 10, 15, 4);
    }
}
