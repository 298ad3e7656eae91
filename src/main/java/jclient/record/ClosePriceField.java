package jclient.record;

/**
 * The close price of a quote.
 */
final class ClosePriceField extends RecordField<Double> {

  ClosePriceField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
