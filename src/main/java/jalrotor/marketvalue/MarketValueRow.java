package jalrotor.marketvalue;

/**
 * A row of the market value table as its columns read it: the row of a currency, or a row under
 * it, and the currency it belongs to.
 */
interface MarketValueRow {

    String getCurrency();

    /** True for the row that totals a currency, false for the rows under it. */
    boolean isCurrencyRow();
}
