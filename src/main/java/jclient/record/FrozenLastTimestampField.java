package jclient.record;

/**
 * The frozen last timestamp of a quote.
 */
final class FrozenLastTimestampField extends RecordField<MarketTime> {

  FrozenLastTimestampField(String name) {
    super(name, null);
  }
}
