package feature.configure.data_holders.avgprice;

/**
 * Where an average price is shown, which decides how many digits it gets.
 */
public enum AveragePriceDisplay {
    /** A column value: the digits the settings ask for. */
    VALUE,
    /** As the market rule formats prices, without extra digits. */
    MARKET_RULE_NO_EXTRA,
    /** A tooltip: the market rule's digits and any extra ones. */
    TOOLTIP
}
