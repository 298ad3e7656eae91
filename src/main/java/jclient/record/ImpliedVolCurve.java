package jclient.record;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * An implied volatility curve: a volatility for each expiry key (yyyyMMdd).
 */
public class ImpliedVolCurve {

  private final Map<String, Double> values = new TreeMap<String, Double>();

  public void put(String expiry, double volatility) {
    values.put(expiry, volatility);
  }

  /**
   * @return the volatilities by expiry key
   */
  public Map<String, Double> getValues() {
    return Collections.unmodifiableMap(values);
  }
}
