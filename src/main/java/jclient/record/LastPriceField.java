package jclient.record;

/**
 * The last price of a quote.
 */
final class LastPriceField extends RecordField<Double> {

  LastPriceField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
