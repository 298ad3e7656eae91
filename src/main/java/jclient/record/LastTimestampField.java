package jclient.record;

/**
 * The last timestamp of a quote.
 */
final class LastTimestampField extends RecordField<MarketTime> {

  LastTimestampField(String name) {
    super(name, null);
  }
}
