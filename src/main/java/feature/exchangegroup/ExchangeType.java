package feature.exchangegroup;

/**
 * The kind of products that an exchange group trades.
 */
public enum ExchangeType {
    NONE,
    STOCK
}
