package jclient.record;

/**
 * A value of market data as a column shows it: the value in the cell and the finer value of the
 * tooltip; null when there is none.
 */
public interface MarketDataRecord {

  Double getDisplayValue();

  Double getDetailValue();
}
