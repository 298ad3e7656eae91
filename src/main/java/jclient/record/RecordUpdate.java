package jclient.record;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The values an update brings to a record, by market data unit.
 */
public class RecordUpdate {

  private final Map<MarketDataUnit, Double> values = new EnumMap<MarketDataUnit, Double>(MarketDataUnit.class);

  public void put(MarketDataUnit unit, double value) {
    values.put(unit, value);
  }

  /**
   * @return the value of the unit, or Double.MAX_VALUE when the update has none
   */
  public double get(MarketDataUnit unit) {
    Double v = values.get(unit);
    return v == null ? Double.MAX_VALUE : v;
  }

  public Map<MarketDataUnit, Double> getValues() {
    return Collections.unmodifiableMap(values);
  }
}
