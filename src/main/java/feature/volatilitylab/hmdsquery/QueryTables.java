package feature.volatilitylab.hmdsquery;

/**
 * The tables of the historical data service that the volatility lab reads.
 */
public enum QueryTables {
  DEEP_BOOK
}
