package jclient.record;

import java.util.Objects;

import jccp.MarketDataType;

import jclient.Instrument2;

/**
 * The key of a record subscription: the instrument and the kind of data. Two keys for the same
 * instrument and kind are equal whether or not they ask for secondary records.
 */
public class RecordKey {

  private final Instrument2 instrument;
  private final boolean secondary;
  private final MarketDataType type;

  public RecordKey(Instrument2 instrument, boolean secondary, MarketDataType type) {
    this.instrument = instrument;
    this.secondary = secondary;
    this.type = type;
  }

  public Instrument2 getInstrument() {
    return instrument;
  }

  public boolean isSecondary() {
    return secondary;
  }

  public MarketDataType getType() {
    return type;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof RecordKey)) {
      return false;
    }
    RecordKey k = (RecordKey) o;
    return Objects.equals(instrument, k.instrument) && Objects.equals(type, k.type);
  }

  @Override
  public int hashCode() {
    return Objects.hash(instrument, type);
  }
}
