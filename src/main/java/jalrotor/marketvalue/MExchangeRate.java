package jalrotor.marketvalue;

/**
 * The column of the exchange rate of the currency into the base currency (column 11 of the cash positions).
 */
class MExchangeRate extends MarketValueColumn {

    MExchangeRate() {
        super("Exchange_Rate", "M_Exchange_Rate_Tip", 10, 11, 4);
    }
}
