package jclient.record;

/**
 * The mark price of a quote.
 */
final class MarkPriceField extends RecordField<Double> {

  MarkPriceField(String name) {
    super(name, Double.MAX_VALUE);
  }
}
